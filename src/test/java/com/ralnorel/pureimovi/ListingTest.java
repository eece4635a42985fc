/*
 * Tests the grid screens against TestBackend. abiladuh is opened by a home button's index, dabagu
 * by a category, and emansia by search text. The tests cover item counts, opening a detail, back
 * navigation to huluasa, the not-found layout for empty answers or no network, and the search
 * action's hand-off to emansia.
 */
package com.ralnorel.pureimovi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListingTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The wait accepts any state but VISIBLE, so it ends whether the bar ends up GONE or
        // INVISIBLE.
        TestBackend.waitUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        return activity;
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.vertical_courses_list);
    }

    @Test
    public void aHomeButtonsListingShowsItsGridAndOpensAnItem() throws Exception {
        server = TestBackend.catalogue();
        abiladuh activity = open(abiladuh.class, "which", "2");
        // Listing 2 has two items, and the not-found layout stays hidden.
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_not_found).getVisibility());

        // The second row opens basambilan with the item's id as Id and its title as ChannelName.
        TestBackend.clickRow(grid(activity), 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(basambilan.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("Id"));
        assertEquals("Shadow Garden", detail.getStringExtra("ChannelName"));

        // Back starts huluasa instead of only finishing. Comparing getFlags with equals also
        // proves that FLAG_ACTIVITY_CLEAR_TOP is the only flag set.
        activity.onBackPressed();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(huluasa.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
    }

    @Test
    public void notFoundShowsWhenTheAnswerIsEmptyOrTheNetworkIsOff() throws Exception {
        // Three causes of not found: an empty STREAME array, an empty body, and no network.
        server = TestBackend.answering("{\"STREAME\":[]}");
        assertEquals(View.VISIBLE, open(abiladuh.class, "which", "0").findViewById(R.id.lyt_not_found).getVisibility());
        server.stop(0);
        server = TestBackend.answering("");
        assertEquals(View.VISIBLE, open(abiladuh.class, "which", "7").findViewById(R.id.lyt_not_found).getVisibility());
        TestBackend.offline();
        abiladuh offline = open(abiladuh.class, "which", "1");
        assertEquals(View.VISIBLE, offline.findViewById(R.id.lyt_not_found).getVisibility());
        // Offline, the grid is never given an adapter.
        assertEquals(null, grid(offline).getAdapter());
    }

    @Test
    public void aCategoryShowsItsItemsUnderItsName() throws Exception {
        server = TestBackend.catalogue();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dabagu.class).putExtra("Id", "1").putExtra("name", "Drama");
        dabagu activity = Robolectric.buildActivity(dabagu.class, intent).setup().get();
        // The wait is on the adapter because the test needs the filled grid before counting.
        // Category 1 has four items, and the title comes from the name extra.
        TestBackend.waitUntil(() -> grid(activity).getAdapter() != null);
        assertEquals(4, grid(activity).getAdapter().getItemCount());
        assertEquals("Drama", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theSearchItemOpensTheMatches() throws Exception {
        server = TestBackend.catalogue();
        abiladuh listing = open(abiladuh.class, "which", "0");
        // Submitting the query in the search view starts emansia with the text as "cai". emansia
        // passes it through Uri.encode, so the space in "of ice" is escaped in the request.
        SearchView search = (SearchView) shadowOf(listing).getOptionsMenu().findItem(R.id.search).getActionView();
        search.setQuery("of ice", true);
        Intent intent = shadowOf(listing).getNextStartedActivity();
        assertEquals(emansia.class.getName(), intent.getComponent().getClassName());
        assertEquals("of ice", intent.getStringExtra("cai"));

        // One title matches "of ice". A query with no match shows the not-found layout.
        emansia matches = open(emansia.class, "cai", "of ice");
        assertEquals(1, grid(matches).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, open(emansia.class, "cai", "nothing like this").findViewById(R.id.lyt_not_found).getVisibility());
    }
}
