/*
 * Shows the detail screen for one item whose id, name and image file name arrive as intent extras.
 * onCreate wires the views, a banner ad and the click handlers, then, if
 * NetworkUtils.isNetworkAvailable is true, starts MyTaskChannel to fetch a JSON record keyed by the id
 * and the package name. onPostExecute parses that record into mListItem, mListItemRelated and the
 * paired film/film_url and subs/subs_url lists, and then setResult fills the screen and sets
 * objBean. The play, trailer and favourite handlers read objBean, so until the fetch has filled it
 * play says no data and the other two add nothing. The favourite state is kept through FavouriteDatabase and
 * keyed by Id.
 */
package com.ralnorel.pureimovi;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavavex.andoraki.FavouriteDatabase;
import com.quavavex.andoraki.AdIdDatabase;
import com.quavavex.baresiko.NetworkUtils;
import com.quavavex.bidara.ItemChannel;
import com.quavavex.buahtangan.RelatedFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sdsmdg.tastytoast.TastyToast;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class basambilan extends AppCompatActivity {

    String Id;
    String ChannelName;
    ImageView imgChannel,imgTrailer,imgChannell;
    TextView txtChannelName, txtDescription;
    ImageView imgPlay, imgShare, imgFavourite;
    ArrayList<ItemChannel> mListItem;
    ArrayList<ItemChannel> mListItems;
    ScrollView mScrollView;
    ProgressBar mProgressBar;
    ItemChannel objBean;
    String sImage;
    /**
     * The banner is built in code rather than in the layout, and it is added to bannerLayout, which
     * is only made visible once an ad has loaded.
     */
    public AdView mAdViewss;
    public RelativeLayout bannerLayout;
    AdIdDatabase config;
    private FragmentManager fragmentManager;
    /**
     * Holds the app's package name, which is sent as the tadondo query parameter of the fetch URL;
     * it is static, so it is shared by every instance.
     */
    public static String packageName;
    /**
     * These ad unit ids are read from AdIdDatabase.getIDIkeh in onCreate, and only banner is used on
     * this screen.
     */
    String banner, idapp, interstitial;
    FavouriteDatabase favouriteDatabase;
    public RelativeLayout atas;
    /**
     * film and film_url are paired lists: film.get(i) is the label shown for the URL
     * film_url.get(i). setResult fills them, and they are handed to brencana, which starts
     * playback at index 0.
     */
    public ArrayList<String> film = new ArrayList<String>();
    public ArrayList<String> film_url = new ArrayList<String>();
    /**
     * subs and subs_url are paired in the same way; onPostExecute always puts an "Off" entry in
     * front of the real subtitles of each parsed item.
     */
    ArrayList<String> subs =new ArrayList<String>();
    ArrayList<String> subs_url =new ArrayList<String>();

    LinearLayout lyt_may_you;
    /**
     * Related items parsed from the "related" array and shown in a RelatedFragment; when this list
     * is empty the whole "may you" section is hidden.
     */
    ArrayList<ItemChannel> mListItemRelated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alikhlas);

        Intent i = getIntent();
        Id = i.getStringExtra("Id");
        ChannelName = i.getStringExtra("ChannelName");
        sImage = i.getStringExtra("Image");
         fragmentManager = getSupportFragmentManager();
         config = new AdIdDatabase(getApplicationContext());
         packageName=getApplicationContext().getPackageName();
         favouriteDatabase=new FavouriteDatabase(getApplicationContext());
         // The ad ids must be read before the AdView below is built, because setAdUnitId uses
         // banner.
         banner=config.getIDIkeh("BANNER");
         idapp=config.getIDIkeh("ID");
         interstitial=config.getIDIkeh("INTERSTITIAL");
         atas=(RelativeLayout)findViewById(R.id.atas);


        mScrollView = findViewById(R.id.scrollView);
        mProgressBar = findViewById(R.id.progressBar1);
        lyt_may_you = findViewById(R.id.lyt_may_you);

        mListItem = new ArrayList<>();
        mListItems = new ArrayList<>();
        mListItemRelated = new ArrayList<>();

        imgChannel = (ImageView) findViewById(R.id.img_channel);
        imgChannell = (ImageView) findViewById(R.id.img_channelll);
        imgPlay = (ImageView) findViewById(R.id.img_play);
        imgShare = (ImageView) findViewById(R.id.image_share);
        imgFavourite = (ImageView) findViewById(R.id.image_favourite);
        imgTrailer=findViewById(R.id.image_downl2);

        txtChannelName = (TextView) findViewById(R.id.txt_channelname);
        txtDescription = (TextView) findViewById(R.id.txt_details);

        mAdViewss = new AdView(this);
        mAdViewss.setAdUnitId(banner);
        mAdViewss.setAdSize(AdSize.SMART_BANNER);
        bannerLayout = findViewById(R.id.bannerss);
        bannerLayout.addView(mAdViewss);
        AdRequest adRequestss = new AdRequest.Builder().build();
        mAdViewss.loadAd(adRequestss);
        // The container stays in its layout visibility unless onAdLoaded fires, so an ad that
        // never loads never reveals it.
        mAdViewss.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerLayout.setVisibility(View.VISIBLE);

            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, which is why the setup is guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        imgTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the trailer URL with ACTION_VIEW in whatever app handles it, then asks
                // huluasa to show its interstitial. Before an item has loaded there is no trailer.
                if (objBean == null) {
                    return;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(objBean.getChannelTrailer())));
                huluasa.showInterstitial();
            }
        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks how to play the item. If isTv and isLink are both true, it opens the
                // in-app player brencana with the quality and subtitle lists. If only isTv is
                // true, it hands the URL to an external ACTION_VIEW handler. Otherwise it opens
                // abesadu with the single URL and subtitle. For example, channel_type "live_url"
                // with SrcLink "GOOGLE" goes to brencana. With no item loaded it says no data.
                if (NetworkUtils.isNetworkAvailable(basambilan.this) && objBean != null) {
                    if (objBean.isTv()) {
                        if(objBean.isLink()){
                            Intent intent = new Intent(basambilan.this, brencana.class);
                            intent.putExtra("title", ChannelName);
                            intent.putExtra("subs",subs);
                            intent.putExtra("subs_url",subs_url);
                            intent.putExtra("film",film);
                            intent.putExtra("film_url",film_url);
                            startActivity(intent);
                        }else {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(objBean.getChannelUrl())));
                        }
                    } else {
                        Intent intent = new Intent(basambilan.this, abesadu.class);
                        intent.putExtra("url", objBean.getChannelUrl());
                        intent.putExtra("subtitle", objBean.getChannelSubtitle());
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(basambilan.this, getString(R.string.nodata), Toast.LENGTH_LONG).show();
                }
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareApp();
            }
        });

        imgFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the favourite. If FavouriteDatabase already holds Id, the entry is removed;
                // otherwise the id, title, rating, counter (under "liat") and image name are added
                // to "malampulang", once the item has loaded. The icon switches between axanyi
                // (saved) and acondo (not saved).
                ContentValues fav = new ContentValues();
                if (favouriteDatabase.getFavouriteById(Id)) {
                    favouriteDatabase.removeFavouriteById(Id);
                    imgFavourite.setImageResource(R.drawable.acondo);
                    Toast.makeText(basambilan.this, getString(R.string.favourite_remove), Toast.LENGTH_SHORT).show();
                } else if (objBean != null) {
                    fav.put("id", Id);
                    fav.put("title", ChannelName);
                    // The stored rating keeps the star prefix that onPostExecute put in front of
                    // it.
                    fav.put("rating", objBean.getChannelRating());
                    fav.put("liat", objBean.getChannelCounter());
                    fav.put("image", sImage);
                    favouriteDatabase.addFavourite("malampulang", fav,null);
                    imgFavourite.setImageResource(R.drawable.axanyi);
                    Toast.makeText(basambilan.this, getString(R.string.favourite_add), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The id and package name go into the query string. When offline, the atas section is
        // hidden and an error toast is shown instead of fetching.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new MyTaskChannel().execute("https://content.example/mencari/nafkah.php?channel_id=" + Id+"&tadondo="+packageName);
        } else {
            atas.setVisibility(View.GONE);
            TastyToast.makeText(basambilan.this, getString(R.string.conne_msg1), TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
        // Sets the initial favourite icon right away, because that needs only Id and not the
        // fetched data.
        firstFavourite();
    }

    /**
     * Only the first parsed item is used. With no items it says no data and returns, leaving
     * objBean unset and the screen unfilled.
     */
    private void setResult() {
        if (mListItem.isEmpty()) {
            Toast.makeText(basambilan.this, getString(R.string.nodata), Toast.LENGTH_LONG).show();
            return;
        }
        objBean = mListItem.get(0);
        txtChannelName.setText(ChannelName);
        // The description is treated as HTML, so tags in channel_desc are rendered rather than
        // shown as text.
        txtDescription.setText(Html.fromHtml(objBean.getDescription()));
        String chn_url=objBean.getChannelUrl();
        char[] chr_url = chn_url.toCharArray();
        // the last two characters of the url select the available qualities
        String qq= String.valueOf(chr_url[chr_url.length-2])+String.valueOf(chr_url[chr_url.length-1]);
        StringBuilder str_url = new StringBuilder();
        switch (qq) {
            case "37":
                film.add("1080");
                film.add("720");
                film.add("360");
                for (int idx =0;idx<(chr_url.length-2);idx++){
                    str_url.append(chr_url[idx]);
                }
                film_url.add(str_url+"37");
                film_url.add(str_url+"22");
                film_url.add(str_url+"18");
                break;
            case "22":
                film.add("720");
                film.add("360");
                for (int idx =0;idx<(chr_url.length-2);idx++){
                    str_url.append(chr_url[idx]);
                }
                film_url.add(str_url+"22");
                film_url.add(str_url+"18");
                break;
            case "18":
                film.add("360");
                for (int idx =0;idx<(chr_url.length-2);idx++){
                    str_url.append(chr_url[idx]);
                }
                film_url.add(str_url+"18");
                break;
            default:
                film.add("HD");
                film_url.add(chn_url);
                break;
        }
        // The same image file is loaded into both image views; the primary colour is shown while
        // it loads and if it fails.
        Picasso.with(this).load("https://content.example/mencari/images/" + sImage)
                .fit()
                .placeholder(R.color.colorPrimary)
                .error(R.color.colorPrimary)
                .into(imgChannel);
        Picasso.with(this).load("https://content.example/mencari/images/" + sImage)
                .fit()
                .placeholder(R.color.colorPrimary)
                .error(R.color.colorPrimary)
                .into(imgChannell);

        if (!mListItemRelated.isEmpty()) {
            // add fragment
            RelatedFragment storeFragment = RelatedFragment.newInstance(mListItemRelated);
            // commitAllowingStateLoss is used because this runs from an async callback that may
            // arrive after the activity state is saved, and there a plain commit would throw.
            fragmentManager.beginTransaction().replace(R.id.Container, storeFragment).commitAllowingStateLoss();
        } else {
            lyt_may_you.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        final MenuItem searchMenuItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // When the search box loses focus, the search item collapses and its text is cleared, so
        // the next open starts empty.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    MenuItemCompat.collapseActionView(searchMenuItem);
                    searchView.setQuery("", false);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query opens emansia with the text in the "cai" extra, then drops
                // focus, which also collapses the search box through the listener above.
                Intent intent = new Intent(basambilan.this, emansia.class);
                intent.putExtra("cai", query);
                startActivity(intent);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through this class's onBackPressed, so it returns to
            // huluasa in the same way as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The task is a non-static inner class, so it holds this activity and writes straight into its
     * fields and views.
     */
    @SuppressLint("StaticFieldLeak")
    private class MyTaskChannel extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Runs off the main thread and returns the raw response body from
            // NetworkUtils.getJSONString for the first argument.
            return NetworkUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner is hidden and the content shown before parsing, even when the response
            // turns out to be empty.
            mProgressBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            if (result != null && result.length() != 0) {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    // Expects a "STREAME" array whose entries all carry the keys read below. A
                    // missing key makes getString or getInt throw, which ends parsing at that
                    // point, but the items already added are kept.
                    JSONArray jsonArray = mainJson.getJSONArray("STREAME");
                    ItemChannel objItem;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        objItem = new ItemChannel();
                        objItem.setId(objJson.getInt("id"));
                        objItem.setChannelUrl(objJson.getString("channel_url"));
                        objItem.setDescription(objJson.getString("channel_desc"));
                        objItem.setChannelSubtitle(objJson.getString("channel_subtitle"));
                        objItem.setChannelRating("\u2605 " + objJson.getString("channel_rating"));
                        objItem.setChannelTrailer(objJson.getString("channel_trailer"));
                        objItem.setChannelCounter(objJson.getString("Counter"));
                        // isTv is true only when channel_type is exactly "live_url", and isLink
                        // only when SrcLink is exactly "GOOGLE"; these two flags steer the play
                        // handler.
                        objItem.setIsTv(objJson.getString("channel_type").equals("live_url"));
                        objItem.setisLink(objJson.getString("SrcLink").equals("GOOGLE"));
                        mListItem.add(objItem);
                        // Each entry must have a "related" array, even an empty one, or parsing
                        // stops here.
                        JSONArray jsonArrayChild = objJson.getJSONArray("related");
                        if (jsonArrayChild.length() != 0) {
                            ItemChannel objChild;
                            for (int j = 0; j < jsonArrayChild.length(); j++) {
                                JSONObject objChild_Json = jsonArrayChild.getJSONObject(j);
                                objChild = new ItemChannel();
                                objChild.setId(objChild_Json.getInt("rel_id"));
                                objChild.setChannelName(objChild_Json.getString("rel_channel_title"));
                                objChild.setChannelRating(objChild_Json.getString("rel_channel_rating"));
                                objChild.setChannelCounter(objChild_Json.getString("rel_Counter"));
                                objChild.setImage(objChild_Json.getString("rel_channel_thumbnail"));
                                mListItemRelated.add(objChild);
                            }
                        }
                        JSONArray jsonArraySub = objJson.getJSONArray("subtitles");
                        // The "Off" label is paired with a fixed caption URL and always sits at
                        // index 0, so brencana starts on it. Each STREAME entry adds its own "Off"
                        // pair.
                        subs.add("Off");
                        subs_url.add("https://pastebin.com/raw/");
                        for (int k = 0; k < jsonArraySub.length(); k++) {
                            JSONObject objSub = jsonArraySub.getJSONObject(k);
                            subs.add(objSub.getString("sub_cc"));
                            subs_url.add(objSub.getString("sub_url"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // setResult runs after a parse failure too, and then works with whatever was added
                // before the exception.
                setResult();
            } else {
                Toast.makeText(basambilan.this, getString(R.string.nodata), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void ShareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the share_msg string with the package name appended directly.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    private void firstFavourite() {
        if (favouriteDatabase.getFavouriteById(Id)) {
            imgFavourite.setImageResource(R.drawable.axanyi);
        } else {
            imgFavourite.setImageResource(R.drawable.acondo);
        }
    }

    /**
     * Instead of finishing normally, this opens huluasa with CLEAR_TOP and SINGLE_TOP, so an
     * existing huluasa is brought forward and the activities above it are closed.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, huluasa.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
