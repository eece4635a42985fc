/*
 * Exercises huluasa and its HomeFragment under Robolectric. It covers the eight titled rows, the
 * categories, the slider and the startup message dialog built from the catalogue answer. It also
 * covers offline and empty answers, an answer missing sections, answers arriving after the screen
 * is stopped or destroyed, and how AdIdDatabase picks ad IDs.
 */
package com.ralnorel.pureimovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavavex.andoraki.AdIdDatabase;
import com.quavavex.baresiko.NetworkUtils;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private huluasa openHome() {
        huluasa activity = Robolectric.buildActivity(huluasa.class).setup().get();
        // Loading counts as done at the first dialog or toast. Full answers end with the message
        // dialog, offline and empty answers with a toast.
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null || ShadowToast.getLatestToast() != null);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int rows(huluasa activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void homeShowsTheBackendsTitlesRowsCategoriesSliderAndMessage() throws Exception {
        server = TestBackend.catalogue();
        huluasa activity = openHome();

        assertEquals("Latest", text(activity.getWindow().getDecorView(), R.id.txt_one));
        assertEquals("Romance", text(activity.getWindow().getDecorView(), R.id.txt_eight));
        // Row counts follow the catalogue sections: three for the first, one for the fifth, two
        // for the eighth, and three categories.
        assertEquals(3, rows(activity, R.id.rv_one));
        assertEquals(1, rows(activity, R.id.rv_five));
        assertEquals(2, rows(activity, R.id.rv_eight));
        assertEquals(3, rows(activity, R.id.cat_home));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Welcome to the catalogue. New films arrive every week.", text(dialog.getWindow().getDecorView(), R.id.text_msg));
        // The ok button opens the message's url as an ACTION_VIEW intent.
        dialog.findViewById(R.id.ok).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/news", open.getDataString());

        // the slider pages through the slides; a tap opens the slide's link
        ViewPager slider = activity.findViewById(R.id.viewPager);
        // The catalogue has two slides. Tapping the first opens its link as intent data.
        assertEquals(2, slider.getAdapter().getCount());
        slider.getChildAt(0).performClick();
        assertEquals("https://example.org/slides/harbour-lights", shadowOf(activity).getNextStartedActivity().getDataString());

        // button i opens the listing i; a category opens its grid
        activity.findViewById(R.id.btn_three).performClick();
        // btn_three sends which="2", so the listing index is zero-based.
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(abiladuh.class.getName(), more.getComponent().getClassName());
        assertEquals("2", more.getStringExtra("which"));
        // The second category row opens dabagu with that category's cid as Id and its
        // category_name as name.
        TestBackend.clickRow(activity.findViewById(R.id.cat_home), 1);
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(dabagu.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("Id"));
        assertEquals("Family", category.getStringExtra("name"));
    }

    @Test
    public void offlineHidesTheHomeAndSaysSo() {
        TestBackend.offline();
        huluasa activity = openHome();
        // Offline, the whole dadatala home area is hidden rather than shown empty.
        assertEquals(View.GONE, activity.findViewById(R.id.dadatala).getVisibility());
        assertEquals(activity.getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAnswerSaysNoData() throws Exception {
        server = TestBackend.answering("");
        huluasa activity = openHome();
        assertEquals(activity.getString(R.string.nodata), ShadowToast.getTextOfLatestToast());
        // An empty body gives the nodata toast and no message dialog at all.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aMissingSectionLeavesTheOthers() throws Exception {
        String item = "{\"id\":1,\"channel_title\":\"A\",\"channel_rating\":\"5\",\"Counter\":\"1\",\"channel_thumbnail\":\"a.jpg\"}";
        // no TXTUP or SLIDEME, no kedua..keempat, no kelima..kelapan; the message has no link
        server = TestBackend.answering("{\"STREAME\":{\"cate\":[{\"cid\":1,\"category_name\":\"Drama\"}],"
                + "\"kesatu\":[" + item + "],\"msgs_home\":[{\"msg\":\"Hello\",\"url\":\"*\"}]}}");
        huluasa activity = openHome();

        // Sections that are present fill, and absent ones leave empty lists or an empty slider
        // container without stopping the others.
        assertEquals(1, rows(activity, R.id.cat_home));
        assertEquals(1, rows(activity, R.id.rv_one));
        assertEquals(0, rows(activity, R.id.rv_two));
        assertEquals(0, rows(activity, R.id.rv_five));
        assertEquals(0, ((android.view.ViewGroup) activity.findViewById(R.id.ContainerSlider)).getChildCount());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Hello", text(dialog.getWindow().getDecorView(), R.id.text_msg));
        // A url of "*" counts as no link, so the ok button is hidden while the text still shows.
        assertEquals(View.GONE, dialog.findViewById(R.id.ok).getVisibility());
    }

    @Test
    public void aMissingMessageShowsNoLinkButton() throws Exception {
        // Even when STREAME has no keys, the dialog still opens, with no link button.
        server = TestBackend.answering("{\"STREAME\":{}}");
        openHome();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ok).getVisibility());
    }

    @Test
    public void leavingHomeBeforeItsAnswerCrashesNothing() throws Exception {
        server = TestBackend.catalogue();
        // Fetches the real home answer once so it can be replayed as a fixed body by the gated
        // server below.
        String home = NetworkUtils.getJSONString("https://backend.example/mencari/nafkah.php?home=00&tadondo=com.ralnorel.pureimovi");
        server.stop(0);
        // home key: the answer still fills the stopped screen
        CountDownLatch gate = new CountDownLatch(1);
        server = TestBackend.answering(home, gate);
        huluasa stopped = Robolectric.buildActivity(huluasa.class).setup().pause().stop().get();
        // The gate is released only after pause and stop, so the answer reaches a stopped
        // activity. Rows and one slider child must still fill.
        gate.countDown();
        TestBackend.waitUntil(() -> stopped.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(3, rows(stopped, R.id.rv_one));
        assertEquals(1, ((ViewGroup) stopped.findViewById(R.id.ContainerSlider)).getChildCount());
        server.stop(0);

        // back key: an empty answer to the closed screen is dropped
        CountDownLatch second = new CountDownLatch(1);
        server = TestBackend.answering("", second);
        ActivityController<huluasa> closed = Robolectric.buildActivity(huluasa.class).setup();
        // The progress view is taken before destroy. The wait ends when the late empty answer has
        // hidden it, and no assertion follows, so the check is that nothing throws.
        View progress = closed.get().findViewById(R.id.progressBar);
        closed.pause().stop().destroy();
        second.countDown();
        TestBackend.waitUntil(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void adIdsReadTheLastStoredOfEachType() {
        // Two BANNER rows are stored in order. getIDIkeh returns the later one, and a type with no
        // row gives an empty string.
        AdIdDatabase config = new AdIdDatabase(RuntimeEnvironment.getApplication());
        for (String id : new String[] {"first", "second"}) {
            ContentValues values = new ContentValues();
            values.put(AdIdDatabase.KEY_TIPE, "BANNER");
            values.put(AdIdDatabase.KEY_ID_IKEH, id);
            assertTrue(config.addIkeh(AdIdDatabase.TABLE_IKEH, values, null) > 0);
        }
        assertEquals("second", config.getIDIkeh("BANNER"));
        assertEquals("", config.getIDIkeh("INTERSTITIAL"));
    }
}
