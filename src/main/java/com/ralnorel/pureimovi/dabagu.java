package com.ralnorel.pureimovi;

import android.os.Bundle;

import com.quavavex.baresiko.NetworkUtils;

/**
 * The grid of one category's items, opened with the category's "Id" and "name".
 */
public class dabagu extends abiladuh {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("name"));
		if (NetworkUtils.isNetworkAvailable(this)) {
			new SearchTask().execute("https://catalog-host.example/mencari/nafkah.php?cat_id=" + getIntent().getStringExtra("Id") + "&tadondo=" + packageName);
		}
	}
}
