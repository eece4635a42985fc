/*
 * Activity that shows a grid of listing entries for one category code. onCreate reads ad ids from
 * AdIdDatabase, optionally adds a banner, sets up the RecyclerView grid and, when the network is
 * up, starts SearchTask with a request chosen by the "which" extra. SearchTask shows progress,
 * fetches JSON off the UI thread, parses the "STREAME" array into ItemChannel objects in
 * mListItem, then displayData binds them and toggles the not-found view. A submitted search opens
 * emansia with the query; back and up both go to huluasa.
 */
package com.ralnorel.pureimovi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quavavex.andoraki.AdIdDatabase;
import com.quavavex.baresiko.NetworkUtils;
import com.quavavex.baresiko.ItemOffsetDecoration;
import com.quavavex.biandang.ItemAdapter;
import com.quavavex.bidara.ItemChannel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class abiladuh extends AppCompatActivity {
	/**
	 * Static, so it is shared by every instance; it is set in onCreate and appended to each
	 * listing request.
	 */
	public static String packageName;

	ItemAdapter adapter;
	ArrayList<ItemChannel> mListItem;
	public RecyclerView recyclerView;
	String category,banner,idapp;
	private LinearLayout lyt_not_found;
	private ProgressBar progressBar;
	AdIdDatabase config;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alfalaq);

		// Ad ids are read before the banner block because an absent or empty BANNER value skips ad
		// setup entirely.
		config = new AdIdDatabase(this);
		banner = config.getIDIkeh("BANNER");
		idapp = config.getIDIkeh("ID");

		packageName = getApplicationContext().getPackageName();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}

		// May be null; Objects.equals treats null safely, and null or any code outside "0" to "7"
		// matches no branch, so no request starts.
		category    = getIntent().getStringExtra("which");
		mListItem = new ArrayList<>();
		lyt_not_found = (LinearLayout) findViewById(R.id.lyt_not_found);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		if (banner != null && !banner.isEmpty()) {
			MobileAds.initialize(this, idapp);
			AdView mAdView = new AdView(this);
			mAdView.setAdUnitId(banner);
			mAdView.setAdSize(AdSize.SMART_BANNER);
			// The banner container only becomes visible once onAdLoaded fires, so a failed load
			// leaves it in its layout state.
			final RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.bannerss);
			bannerLayout.addView(mAdView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					bannerLayout.setVisibility(View.VISIBLE);
				}
			});
		}

		recyclerView = (RecyclerView) findViewById(R.id.vertical_courses_list);
		// Column count comes from resources, so it can vary by device configuration.
		int numberOfColumns = getResources().getInteger(R.integer.number_of_column);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new GridLayoutManager(this, numberOfColumns));
		ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.item_offset);
		recyclerView.addItemDecoration(itemDecoration);

		// Each category code selects its own listing query on the server
		if(NetworkUtils.isNetworkAvailable(abiladuh.this)) {
			// Codes map one to one onto queries; for example "3" sends the action query with
			// packageName appended.
			if(Objects.equals(category, "0")) {
				new SearchTask().execute("https://catalog-host.example/mencari/nafkah.php?latest=00&tadondo="+packageName);
			} else if(Objects.equals(category, "1")) {
				new SearchTask().execute("https://catalog-host.example/mencari/nafkah.php?featured=000&tadondo="+packageName);
			} else if(Objects.equals(category, "2")) {
				new SearchTask().execute("https://catalog-host.example/mencari/nafkah.php?horror=00&tadondo="+packageName);
			} else if(Objects.equals(category, "3")) {
				new SearchTask().execute("https://catalog-host.example/mencari/nafkah.php?action=00&tadondo="+packageName);
			} else if(Objects.equals(category, "4")) {
				new SearchTask().execute("https://catalog-host.example/mencari/nafkah.php?animation=00&tadondo="+packageName);
			} else if(Objects.equals(category, "5")) {
				new SearchTask().execute("https://catalog-host.example/mencari/nafkah.php?adventure=00&tadondo="+packageName);
			} else if(Objects.equals(category, "6")) {
				new SearchTask().execute("https://catalog-host.example/mencari/nafkah.php?thriller=00&tadondo="+packageName);
			} else if(Objects.equals(category, "7")) {
				new SearchTask().execute("https://catalog-host.example/mencari/nafkah.php?romance=00&tadondo="+packageName);
			}
		}
	}

	private void displayData() {
		// A new adapter is built over the shared list each time, replacing any earlier one.
		adapter = new ItemAdapter(abiladuh.this, mListItem);
		recyclerView.setAdapter(adapter);

		// An empty list, from an empty array or a parse failure before any entry, shows the
		// not-found view.
		if (adapter.getItemCount() == 0) {
			lyt_not_found.setVisibility(View.VISIBLE);
		} else {
			lyt_not_found.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);

		final MenuItem searchMenuItem = menu.findItem(R.id.search);
		final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
		searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus collapses the search item and clears the text without submitting
				// it.
				if (!hasFocus) {
					MenuItemCompat.collapseActionView(searchMenuItem);
					searchView.setQuery("", false);
				}
			}
		});
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String arg0) {
				// The query goes to emansia under the "cai" extra; returning false lets the
				// SearchView's own submit handling run too.
				Intent intent = new Intent(abiladuh.this, emansia.class);
				intent.putExtra("cai", arg0);
				startActivity(intent);
				searchView.clearFocus();
				return false;
			}

			@Override
			public boolean onQueryTextChange(String arg0) {
				return false;
			}
		});

		return super.onCreateOptionsMenu(menu);
	}

	@SuppressLint("StaticFieldLeak")
	class SearchTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress(true);
		}

		@Override
		protected String doInBackground(String... arg) {
			// Only the first URL is used; this runs on a worker thread, so no views are touched
			// here.
			return NetworkUtils.getJSONString(arg[0]);
		}

		@Override
		protected void onPostExecute(String res) {
			super.onPostExecute(res);
			showProgress(false);
			// A null or empty response counts as nothing found and skips parsing and displayData.
			if (res != null && res.length() != 0) {
				try {
					JSONObject jsonobj = new JSONObject(res);
					// Every element needs id, channel_title, channel_rating, Counter and
					// channel_thumbnail; a missing key throws JSONException, which ends the loop,
					// but entries added before it stay and are still displayed.
					JSONArray jsonarray = jsonobj.getJSONArray("STREAME");
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject objJson = jsonarray.getJSONObject(i);
						ItemChannel objItem = new ItemChannel();
						objItem.setId(objJson.getInt("id"));
						objItem.setChannelName(objJson.getString("channel_title"));
						objItem.setChannelRating(objJson.getString("channel_rating"));
						objItem.setChannelCounter(objJson.getString("Counter"));
						objItem.setImage(objJson.getString("channel_thumbnail"));
						mListItem.add(objItem);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				displayData();
			} else {
				lyt_not_found.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * True hides the list and the not-found view behind the bar; false restores the list but
	 * leaves the not-found view for the caller to set.
	 */
	private void showProgress(boolean state) {
		if (state) {
			progressBar.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
			lyt_not_found.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar up arrow is routed through onBackPressed so both exits behave the same.
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called; FLAG_ACTIVITY_CLEAR_TOP makes Android finish activities above an
		// existing huluasa in the task, this one included, rather than stacking a new copy.
		Intent intent = new Intent(abiladuh.this, huluasa.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
