/*
 * Tests the two BetterVideoPlayer screens and QualityAdapter under Robolectric with no network,
 * telling ShadowMediaPlayer which URLs can play. brencana receives parallel lists of subtitle
 * names and URLs and of quality names and URLs, and starts on the first of each. abesadu gets one
 * url and one subtitle. The tests also cover the error dialog for an unplayable source and the
 * single-choice radio behaviour of the quality list.
 */
package com.ralnorel.pureimovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.quavavex.biandang.QualityAdapter;
import com.quavavex.bidara.ItemQuality;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * The second quality's URL is derived by replacing "22" with "18" in this one.
     */
    private static final String FILM = "https://media.example.org/stream/a/itag=22";
    private static final String SUBS = "https://media.example.org/subs/a-en.srt";

    /**
     * Registers the URL with ShadowMediaPlayer as 60000 ms long with no preparation delay. The
     * broken-source test skips this call, and that is what makes its source fail.
     */
    private static void playable(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * Names and URLs pair by index: "Off" with the first subtitle URL, 720 with FILM, 360 with its
     * derived URL. Idling the main looper lets the player's posted preparation run before the test
     * inspects it.
     */
    private static BetterVideoPlayer openBrencana() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), brencana.class)
                .putExtra("title", "A film")
                .putStringArrayListExtra("subs", new ArrayList<>(Arrays.asList("Off", "English")))
                .putStringArrayListExtra("subs_url", new ArrayList<>(Arrays.asList("https://pastebin.com/raw/", SUBS)))
                .putStringArrayListExtra("film", new ArrayList<>(Arrays.asList("720", "360")))
                .putStringArrayListExtra("film_url", new ArrayList<>(Arrays.asList(FILM, FILM.replace("22", "18"))));
        brencana activity = Robolectric.buildActivity(brencana.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.bvp);
    }

    private static Object field(BetterVideoPlayer player, String name) {
        return ReflectionHelpers.getField(player, name);
    }

    @Test
    public void brencanaPlaysTheFirstQualitySwapsCaptionsAndHidesOnTouch() {
        playable(FILM);
        BetterVideoPlayer player = openBrencana();
        // Playback starts on the first quality and the first subtitle URL, even though that entry
        // is named "Off".
        assertEquals(Uri.parse(FILM), field(player, "source"));
        assertEquals(Uri.parse("https://pastebin.com/raw/"), field(player, "captions"));
        assertEquals("A film", player.getToolbar().getTitle().toString());

        // The caption menu opens a single-choice dialog. Choosing index 1 and confirming moves the
        // captions to the English URL.
        player.getToolbar().getMenu().performIdentifierAction(R.id.menu_caption, 0);
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        choice.setSelectedIndex(1);
        choice.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Uri.parse(SUBS), field(player, "captions"));

        long now = SystemClock.uptimeMillis();
        // A touch brings the system UI back, so the fullscreen flag is cleared. After 2400 ms idle
        // the immersive sticky flag is set again.
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(0, player.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertTrue((player.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
    }

    @Test
    public void aBrokenSourceShowsTheErrorDialogWhoseOkReleasesAndCloses() {
        // FILM was never registered as playable here, so the player fails and shows an error
        // AlertDialog.
        BetterVideoPlayer player = openBrencana();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // OK must release the media player, which leaves the field null, and finish the activity.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(field(player, "mediaPlayer"));
        assertTrue(((Activity) player.getContext()).isFinishing());
    }

    @Test
    public void abesaduPlaysItsUrlWithItsSubtitle() {
        playable(FILM);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), abesadu.class).putExtra("url", FILM).putExtra("subtitle", SUBS);
        BetterVideoPlayer player = Robolectric.buildActivity(abesadu.class, intent).setup().get().findViewById(R.id.bvp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse(FILM), field(player, "source"));
        assertEquals(Uri.parse(SUBS), field(player, "captions"));
        // abesadu starts playing straight away once the looper has idled.
        assertTrue(((android.media.MediaPlayer) field(player, "mediaPlayer")).isPlaying());
    }

    @Test
    public void theQualityListChecksOnlyTheClickedRow() {
        // A plain Activity is enough to host the list, since QualityAdapter only takes the items
        // and a context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ItemQuality> qualities = new ArrayList<>();
        for (String name : new String[] {"1080", "720", "360"}) {
            ItemQuality quality = new ItemQuality();
            quality.setName(name);
            qualities.add(quality);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new QualityAdapter(qualities, activity));

        // Clicking row 1's radio checks only that row, and a later click on row 2 unchecks row 1,
        // so at most one row stays checked.
        TestBackend.row(list, 1).findViewById(R.id.rbQlt).performClick();
        for (int i = 0; i < 3; i++) {
            View row = TestBackend.row(list, i);
            assertEquals(qualities.get(i).getName(), ((TextView) row.findViewById(R.id.tvName)).getText().toString());
            assertEquals(i == 1, ((RadioButton) row.findViewById(R.id.rbQlt)).isChecked());
        }
        TestBackend.row(list, 2).findViewById(R.id.rbQlt).performClick();
        assertFalse(((RadioButton) TestBackend.row(list, 1).findViewById(R.id.rbQlt)).isChecked());
    }
}
