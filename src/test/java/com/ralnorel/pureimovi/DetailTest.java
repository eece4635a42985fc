/*
 * Drives basambilan, the detail screen, under Robolectric against TestBackend. It covers the
 * item's name, description and related row, the trailer and share intents, and the favourite
 * toggle that carries over to new instances. It also checks which player each item opens, the
 * quality lists taken from the stream URL, and offline or empty answers. Each test keeps its
 * server in the field so stop() can shut it after the test.
 */
package com.ralnorel.pureimovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Builds the screen with the three extras basambilan reads and waits for loading to end.
     * Either the progress bar is gone after an answer, or the whole atas area is gone when
     * offline. Without the wait, the assertions would race the load.
     */
    private static basambilan open(String id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), basambilan.class)
                .putExtra("Id", id).putExtra("ChannelName", name).putExtra("Image", "film" + id + ".jpg");
        basambilan activity = Robolectric.buildActivity(basambilan.class, intent).setup().get();
        TestBackend.waitUntil(() -> activity.findViewById(R.id.progressBar1).getVisibility() == View.GONE
                || activity.findViewById(R.id.atas).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Opens the item titled "Film " plus the id and clicks play. It returns the intent the screen
     * started, or null when it started none.
     */
    private static Intent play(String id) {
        basambilan activity = open(id, "Film " + id);
        activity.findViewById(R.id.img_play).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads which drawable resource the favourite image was last set from. In these tests acondo
     * means not a favourite and axanyi means a favourite.
     */
    private static int favouriteIcon(basambilan activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.image_favourite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsTheItemAndItsRelatedRow() throws Exception {
        server = TestBackend.catalogue();
        basambilan activity = open("1", "Harbour Lights");
        assertEquals("Harbour Lights", ((TextView) activity.findViewById(R.id.txt_channelname)).getText().toString());
        assertEquals("A lighthouse keeper finds an old logbook.", ((TextView) activity.findViewById(R.id.txt_details)).getText().toString().trim());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_may_you).getVisibility());

        RecyclerView related = activity.findViewById(R.id.rv_related);
        // Item 1 has three related items in the catalogue. Clicking the first opens a new detail
        // screen for Id 2.
        assertEquals(3, related.getAdapter().getItemCount());
        TestBackend.clickRow(related, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(basambilan.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("Id"));

        // image_downl2 opens the item's trailer as the data of the started intent.
        activity.findViewById(R.id.image_downl2).performClick();
        assertEquals("https://media.example.org/trailers/harbour-lights.mp4", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.image_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the share_msg string with the package name appended directly, with no
        // separator.
        assertEquals(activity.getString(R.string.share_msg) + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void noRelatedHidesTheSectionAndOfflineHidesTheScreen() throws Exception {
        server = TestBackend.catalogue();
        // Item 7 has no related items, so the whole related section is hidden, not left as an
        // empty list.
        assertEquals(View.GONE, open("7", "Islands of Ice").findViewById(R.id.lyt_may_you).getVisibility());
        // After this the next load finds no network. The atas content area is hidden and
        // conne_msg1 is toasted.
        TestBackend.offline();
        assertEquals(View.GONE, open("7", "Islands of Ice").findViewById(R.id.atas).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFavouriteTogglesAndStaysForTheNextScreen() throws Exception {
        server = TestBackend.catalogue();
        basambilan activity = open("3", "Road to the Summit");
        assertEquals(R.drawable.acondo, favouriteIcon(activity));
        activity.findViewById(R.id.image_favourite).performClick();
        assertEquals(R.drawable.axanyi, favouriteIcon(activity));
        assertEquals(activity.getString(R.string.favourite_add), ShadowToast.getTextOfLatestToast());

        // A fresh instance must read the stored state, which shows the favourite outlives the
        // activity. Clicking again removes it, and a third instance confirms the removal was
        // stored too.
        basambilan again = open("3", "Road to the Summit");
        assertEquals(R.drawable.axanyi, favouriteIcon(again));
        again.findViewById(R.id.image_favourite).performClick();
        assertEquals(R.drawable.acondo, favouriteIcon(again));
        assertEquals(activity.getString(R.string.favourite_remove), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.acondo, favouriteIcon(open("3", "Road to the Summit")));
    }

    @Test
    public void playOpensThePlayerTheTypeAsksFor() throws Exception {
        server = TestBackend.catalogue();
        // Item 1 opens brencana, with the title taken from ChannelName. The subtitle names and
        // URLs are parallel lists after a leading "Off" entry, so index 2 holds the Indonesian
        // file.
        Intent player = play("1");
        assertEquals(brencana.class.getName(), player.getComponent().getClassName());
        assertEquals("Film 1", player.getStringExtra("title"));
        assertEquals(Arrays.asList("Off", "English", "Indonesia"), player.getStringArrayListExtra("subs"));
        assertEquals("https://media.example.org/subs/harbour-lights-id.srt", player.getStringArrayListExtra("subs_url").get(2));

        // Item 5 is handed to an outside app as an ACTION_VIEW on its file URL instead of an
        // in-app player.
        Intent external = play("5");
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://cdn.example.com/files/midnight-signal.mp4", external.getDataString());

        // Item 6 opens abesadu with one url and one subtitle extra instead of lists.
        Intent other = play("6");
        assertEquals(abesadu.class.getName(), other.getComponent().getClassName());
        assertEquals("https://example.com/watch/letters-in-spring", other.getStringExtra("url"));
        assertEquals("https://example.com/subs/letters-in-spring-en.srt", other.getStringExtra("subtitle"));
    }

    @Test
    public void theUrlsEndingGivesTheQualities() throws Exception {
        server = TestBackend.catalogue();
        String base = "https://media.example.org/stream/";
        // The name and URL lists pair by index: 1080 with itag=37, 720 with itag=22 and 360 with
        // itag=18, in that order.
        assertEquals(Arrays.asList("1080", "720", "360"), play("1").getStringArrayListExtra("film"));
        assertEquals(Arrays.asList(base + "harbour-lights/itag=37", base + "harbour-lights/itag=22", base + "harbour-lights/itag=18"),
                play("1").getStringArrayListExtra("film_url"));
        // Item 2 yields only the itag=22 and itag=18 streams.
        assertEquals(Arrays.asList(base + "quiet-house/itag=22", base + "quiet-house/itag=18"), play("2").getStringArrayListExtra("film_url"));
        // Item 3 yields only the 360 entry.
        assertEquals(Arrays.asList("360"), play("3").getStringArrayListExtra("film"));
        // Item 4's URL has no itag ending, so it becomes a single "HD" entry with the URL
        // unchanged.
        Intent other = play("4");
        assertEquals(Arrays.asList("HD"), other.getStringArrayListExtra("film"));
        assertEquals(Arrays.asList(base + "paper-kites/video.mp4"), other.getStringArrayListExtra("film_url"));
    }

    @Test
    public void offlinePlaySaysNoData() throws Exception {
        server = TestBackend.catalogue();
        basambilan activity = open("6", "Letters in Spring");
        // The network goes off after the detail has loaded, so play must check it again itself. No
        // activity starts and the nodata toast shows.
        TestBackend.offline();
        activity.findViewById(R.id.img_play).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.nodata)));
    }

    @Test
    public void withNoItemPlayTrailerAndFavouriteDoNotCrash() throws Exception {
        // An empty STREAME array means there is no item. Play, trailer and favourite clicks must
        // do nothing, and the icon stays acondo.
        server = TestBackend.answering("{\"STREAME\":[]}");
        basambilan activity = open("9", "Not there");
        activity.findViewById(R.id.img_play).performClick();
        activity.findViewById(R.id.image_downl2).performClick();
        activity.findViewById(R.id.image_favourite).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(R.drawable.acondo, favouriteIcon(activity));
    }
}
