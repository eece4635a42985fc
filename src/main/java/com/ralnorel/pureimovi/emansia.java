package com.ralnorel.pureimovi;

import android.net.Uri;
import android.os.Bundle;

import com.quavavex.baresiko.NetworkUtils;

/**
 * The grid of the items whose title matches the search text in "cai".
 */
public class emansia extends abiladuh {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (NetworkUtils.isNetworkAvailable(this)) {
			new SearchTask().execute("https://catalog-host.example/mencari/nafkah.php?search=" + Uri.encode(getIntent().getStringExtra("cai")) + "&tadondo=" + packageName);
		}
	}
}
