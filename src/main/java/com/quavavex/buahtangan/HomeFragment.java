/*
 * Builds a home screen with a category strip, an optional image slider, eight horizontal rows of
 * channel items (each under a heading sent by the server), eight buttons that open one shared
 * activity, a banner ad and a closing message dialog. onCreateView binds every view and sets up
 * the rows. When the network is available, it also loads the banner and starts the Home task with
 * a request that carries the app's package name. Home fetches the JSON off the main thread, then
 * fills the fragment's lists from the "STREAME" object in three independent parse passes,
 * attaching adapters after each pass. ViewDialog then shows the message and url read in the last
 * pass.
 */
package com.quavavex.buahtangan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavavex.andoraki.AdIdDatabase;
import com.quavavex.baresiko.NetworkUtils;
import com.quavavex.baresiko.ItemOffsetDecoration;
import com.quavavex.biandang.ItemAdapter;
import com.quavavex.biandang.LatestAdapter;
import com.quavavex.biandang.CategoryAdapter;
import com.quavavex.bidara.ItemSlider;
import com.quavavex.bidara.ItemCategory;
import com.quavavex.bidara.ItemChannel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralnorel.pureimovi.R;
import com.ralnorel.pureimovi.abiladuh;
import com.ralnorel.pureimovi.huluasa;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all of its views, lists and adapters as fields, so the Home task and ViewDialog, both
 * inner classes, can read and fill them after onCreateView has returned.
 */
public class HomeFragment extends Fragment {

    // Arraylist yang memuat category Ke Sesuatu besar
    ArrayList<ItemCategory> categoryList;
    /**
     * Static, so every instance shares it; it is overwritten with the current context's package
     * name on each onCreateView and appended to the home request url.
     */
    public static String packageName;
    /**
     * Created in onCreateView; its getIDIkeh lookups supply the banner and interstitial ad unit
     * ids.
     */
    AdIdDatabase config;
    String banner;
    // Deklarasi Variable
    RecyclerView  larilagia ,duadunia,huasampaikan,terdesedan;
    /**
     * Each list backs one row, listOne for rv_one through listEight for rv_eight; onPostExecute
     * appends to them in place and hands them to the adapters, so they must exist before the task
     * finishes.
     */
    ArrayList<ItemChannel> listOne;
    ArrayList<ItemChannel> listTwo ;
    ArrayList<ItemChannel> listThree;
    ArrayList<ItemChannel> listFour;
    ArrayList<ItemChannel> listFive;
    ArrayList<ItemChannel> listSix;
    ArrayList<ItemChannel> listSeven;
    ArrayList<ItemChannel> listEight;

    /**
     * Taken from the host activity rather than the fragment's child manager, so the slider
     * fragment is placed through the activity's fragment manager into R.id.ContainerSlider.
     */
    private FragmentManager fragmentManager;
    /**
     * Shown while the Home task runs and hidden again when it finishes; mScrollView is toggled the
     * opposite way at the same two points.
     */
    ProgressBar mProgressBar;
    ScrollView mScrollView ;
    /**
     * dadatala is hidden when there is no network; bannerLayout receives the AdView created in
     * onCreateView.
     */
    RelativeLayout dadatala,bannerLayout;
    LinearLayout rootLayout;

    // Deklarasi Adpter
    LatestAdapter adapterOne;
    ItemAdapter adapterFive,adapterEight;
    ItemAdapter adapterTwo,adapterSeven,adapterSix,adapterThree,adapterFour;
    /**
     * Attached to rvCategory once the first parse pass has run, whether that pass completed or
     * stopped early.
     */
    CategoryAdapter categoryAdapter;

    /**
     * rvCategory shows the category strip; the other four are rows one to four, declared in the
     * order rv_four, rv_one, rv_two, rv_three.
     */
    RecyclerView rvCategory,adakesempatan,malamjadi,mualakuoa,adtawagu;
    /**
     * Filled from the "SLIDEME" array; the slider fragment is created only when it holds at least
     * one entry.
     */
    ArrayList<ItemSlider> sliderList ;
    /**
     * Message text for the closing dialog, read from the first entry of "msgs_home"; it stays null
     * if the last parse pass fails before reaching it.
     */
    String strtitle;

    /**
     * Buttons btn_one to btn_eight in declaration order; each opens abiladuh with its zero-based
     * position as the "which" extra.
     */
    Button sekilas,asalyang,maafkanaku,mungkinkahma,hadikanlaho,adacinta,wuaktuya,akutawu;
    /**
     * Headings txt_one to txt_eight are filled from entries 0 to 7 of "TXTUP"; txtMsg belongs to
     * the dialog layout and is bound only when the dialog is shown.
     */
    TextView keajaiban,mengenalmu,melawanketer,takmaudatang,luwarbiasa,sepertiini,iyebergenti,kalamullah,txtMsg;
    String interstitial;
    /**
     * Link for the dialog's OK button, read from the same "msgs_home" entry as strtitle.
     */
    String url;

    /**
     * Returns the inflated layout right away. The rows stay empty until the Home task delivers
     * data, and stay empty for good when there is no network, because no request is made then.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.mudahkanlah, container, false);

        // getActivity() and getContext() are dereferenced directly here, so the fragment must be
        // attached when its view is created.
        fragmentManager = getActivity().getSupportFragmentManager();
        packageName=getContext().getPackageName();

        // Built on the application context, which outlives the activity this fragment belongs to.
        config=new AdIdDatabase(getContext().getApplicationContext());
        // The banner id feeds the AdView created below; the interstitial id is read from the same
        // store at the same time.
        banner=config.getIDIkeh("BANNER");
        interstitial=config.getIDIkeh("INTERSTITIAL");


        dadatala = (RelativeLayout)rootView.findViewById(R.id.dadatala);
        bannerLayout = rootView.findViewById(R.id.bannerss);
        mScrollView = (ScrollView)rootView.findViewById(R.id.scrollView);
        mProgressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
        rootLayout = rootView.findViewById(R.id.root_layout);



        //Deklarasi button
        keajaiban = (TextView)rootView.findViewById(R.id.txt_one);
        mengenalmu = (TextView)rootView.findViewById(R.id.txt_two);
        melawanketer = (TextView)rootView.findViewById(R.id.txt_three);
        takmaudatang = (TextView)rootView.findViewById(R.id.txt_four);
        luwarbiasa = (TextView)rootView.findViewById(R.id.txt_five);
        sepertiini = (TextView)rootView.findViewById(R.id.txt_six);
        iyebergenti = (TextView)rootView.findViewById(R.id.txt_seven);
        kalamullah = (TextView)rootView.findViewById(R.id.txt_eight);

        sekilas = (Button)rootView.findViewById(R.id.btn_one);
        asalyang = (Button)rootView.findViewById(R.id.btn_two);
        maafkanaku = (Button)rootView.findViewById(R.id.btn_three);
        mungkinkahma = (Button)rootView.findViewById(R.id.btn_four);
        hadikanlaho = (Button)rootView.findViewById(R.id.btn_five);
        adacinta = (Button)rootView.findViewById(R.id.btn_six);
        wuaktuya = (Button)rootView.findViewById(R.id.btn_seven);
        akutawu = (Button)rootView.findViewById(R.id.btn_eight);

        malamjadi = (RecyclerView)rootView.findViewById(R.id.rv_one);
        mualakuoa = (RecyclerView) rootView.findViewById(R.id.rv_two);
        adtawagu = (RecyclerView) rootView.findViewById(R.id.rv_three);
        adakesempatan = (RecyclerView) rootView.findViewById(R.id.rv_four);
        larilagia = (RecyclerView) rootView.findViewById(R.id.rv_five);
        duadunia = (RecyclerView) rootView.findViewById(R.id.rv_six);
        huasampaikan = (RecyclerView) rootView.findViewById(R.id.rv_seven);
        terdesedan = (RecyclerView) rootView.findViewById(R.id.rv_eight);


        // Instantiate arraylist
        sliderList = new ArrayList<>();
        listOne = new ArrayList<>();
        listTwo = new ArrayList<>();
        listThree = new ArrayList<>();
        listFour = new ArrayList<>();
        listFive = new ArrayList<>();
        listSix = new ArrayList<>();
        listSeven = new ArrayList<>();
        listEight = new ArrayList<>();

        // Daftar horizontal untuk 8 kategori
        malamjadi.setHasFixedSize(false);
        malamjadi.setNestedScrollingEnabled(false);
        malamjadi.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // This single decoration instance is added to all eight rows; rvCategory is set up without
        // it.
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
        malamjadi.addItemDecoration(itemDecoration);

        mualakuoa.setHasFixedSize(false);
        mualakuoa.setNestedScrollingEnabled(false);
        mualakuoa.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mualakuoa.addItemDecoration(itemDecoration);

        adtawagu.setHasFixedSize(false);
        adtawagu.setNestedScrollingEnabled(false);
        adtawagu.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adtawagu.addItemDecoration(itemDecoration);

        adakesempatan.setHasFixedSize(false);
        adakesempatan.setNestedScrollingEnabled(false);
        adakesempatan.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adakesempatan.addItemDecoration(itemDecoration);

        larilagia.setHasFixedSize(false);
        larilagia.setNestedScrollingEnabled(false);
        larilagia.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        larilagia.addItemDecoration(itemDecoration);

        duadunia.setHasFixedSize(false);
        duadunia.setNestedScrollingEnabled(false);
        duadunia.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        duadunia.addItemDecoration(itemDecoration);

        huasampaikan.setHasFixedSize(false);
        huasampaikan.setNestedScrollingEnabled(false);
        huasampaikan.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        huasampaikan.addItemDecoration(itemDecoration);

        terdesedan.setHasFixedSize(false);
        terdesedan.setNestedScrollingEnabled(false);
        terdesedan.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        terdesedan.addItemDecoration(itemDecoration);

        // Created here, just before its row is set up; like the channel lists, it is appended to
        // by the first parse pass.
        categoryList = new ArrayList<>();
        rvCategory = rootView.findViewById(R.id.cat_home);
        rvCategory.setHasFixedSize(false);
        rvCategory.setNestedScrollingEnabled(false);
        rvCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));


        // Each of the eight buttons repeats this pattern with its own index: sekilas sends "0",
        // asalyang "1", and so on up to akutawu with "7", always as a String rather than an int.
        // The activity is started first, then huluasa.showInterstitial() is called.
        sekilas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), abiladuh.class);
                intent.putExtra("which","0");
                startActivity(intent);
                huluasa.showInterstitial();
            }
        });

        asalyang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), abiladuh.class);
                intent.putExtra("which","1");
                startActivity(intent);
                huluasa.showInterstitial();
            }
        });

        maafkanaku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), abiladuh.class);
                intent.putExtra("which","2");
                startActivity(intent);
                huluasa.showInterstitial();
            }
        });

        mungkinkahma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), abiladuh.class);
                intent.putExtra("which","3");
                startActivity(intent);
                huluasa.showInterstitial();
            }
        });

        hadikanlaho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), abiladuh.class);
                intent.putExtra("which","4");
                startActivity(intent);
                huluasa.showInterstitial();
            }
        });

        adacinta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), abiladuh.class);
                intent.putExtra("which","5");
                startActivity(intent);
                huluasa.showInterstitial();
            }
        });

        wuaktuya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), abiladuh.class);
                intent.putExtra("which","6");
                startActivity(intent);
                huluasa.showInterstitial();
            }
        });

        akutawu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), abiladuh.class);
                intent.putExtra("which","7");
                startActivity(intent);
                huluasa.showInterstitial();
            }
        });


        // Load complete Home page JSON data using Async Task
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The AdView is built in code with the unit id from config and a SMART_BANNER size,
            // then added to bannerLayout before the ad request is sent.
            AdView mAdViewss = new AdView(getActivity());
            mAdViewss.setAdUnitId(banner);
            mAdViewss.setAdSize(AdSize.SMART_BANNER);
            bannerLayout.addView(mAdViewss);
            AdRequest adRequestss = new AdRequest.Builder().build();
            mAdViewss.loadAd(adRequestss);
            // bannerLayout is made visible only from these callbacks, when an ad has loaded or
            // been opened; otherwise its visibility stays as the layout sets it.
            mAdViewss.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAdOpened() {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });
            // The request url ends with the app's package name as its last query value; execute
            // runs doInBackground with this single url as params[0].
            new Home().execute("https://backend.example/mencari/nafkah.php?home=00&tadondo="+packageName);
        }else{
            // Offline, the dadatala section is hidden and an error toast with R.string.conne_msg1
            // is shown instead.
            dadatala.setVisibility(View.GONE);
            TastyToast.makeText(getActivity(), getString(R.string.conne_msg1), TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
        return rootView;
    }

    // Perbuatan Dialog
    private class ViewDialog{

        /**
         * Inflates R.layout.abondaging into a new AlertDialog on each call; the builder adds no
         * buttons of its own, so the OK button inside the layout is the only action.
         */
        private void showDialog() {
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            // Inflated with a null parent because the dialog, not the fragment, hosts this view.
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.abondaging, null);
            txtMsg = dialogView.findViewById(R.id.text_msg);
            txtMsg.setText(strtitle);
            Button buton = (Button) dialogView.findViewById(R.id.ok);
            // A url of exactly "*", or none at all, means the dialog has no link, so the OK button
            // is hidden. Any other value keeps the button visible, and tapping it opens that url.
            if( url == null || url.equals("*")) {
                buton.setVisibility(View.GONE);
            } else {
                buton.setVisibility(View.VISIBLE);
            }
            // The listener is set even when the button is hidden; it reads url when tapped, so it
            // uses whatever value the field holds at that moment.
            buton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            });
            alert.setView(dialogView);
            alert.show();
        }
    }

    // Home JSON requesting background
    @SuppressLint("StaticFieldLeak")
    private class Home extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the content while loading, so the user sees only the spinner until
            // onPostExecute swaps them back.
            mProgressBar.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);

        }

        @Override
        protected String doInBackground(String... params) {
            // Only the first url is used; execute is always called with exactly one.
            return NetworkUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner and content are switched back before the isAdded check, whatever the
            // result.
            mProgressBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            // An answer that arrives after the user has left the screen is dropped.
            if (!isAdded()) {
                return;
            }

            // A null or empty body shows the R.string.nodata toast and skips all parsing, so no
            // row gets an adapter and no dialog appears.
            if (result == null || result.length() == 0) {
                TastyToast.makeText(getActivity(), getString(R.string.nodata), TastyToast.LENGTH_LONG, TastyToast.ERROR);

            } else {
                // The response is parsed three times, once per try block, so a JSONException in
                // one pass stops only that pass. Items added before the failure are kept, and the
                // adapters after that block are still attached.
                try {
                    JSONObject mainJson = new JSONObject(result);
                    // All sections live under the "STREAME" object; a missing key throws and ends
                    // the current pass.
                    JSONObject jsonArray = mainJson.getJSONObject("STREAME");

                    // Each "cate" entry needs an int "cid" and a string "category_name".
                    JSONArray jsonCategory = jsonArray.getJSONArray("cate");
                    for (int i = 0; i < jsonCategory.length(); i++) {
                        JSONObject objJson2 = jsonCategory.getJSONObject(i);
                        ItemCategory objItem = new ItemCategory();
                        objItem.setCategoryId(objJson2.getInt("cid"));
                        objItem.setCategoryName(objJson2.getString("category_name"));
                        categoryList.add(objItem);
                    }
                    // TXTUP must hold at least eight entries; index i from 0 to 7 sets the heading
                    // of row i+1 from its "nama_text". With only six entries, getJSONObject(6)
                    // throws, the seventh and eighth headings keep their layout text, and the
                    // slider below is never parsed.
                    JSONArray jsontexts = jsonArray.getJSONArray("TXTUP");
                    JSONObject objJsonTexts = jsontexts.getJSONObject(0);
                    keajaiban.setText(objJsonTexts.getString("nama_text"));
                    objJsonTexts = jsontexts.getJSONObject(1);
                    mengenalmu.setText(objJsonTexts.getString("nama_text"));
                    objJsonTexts = jsontexts.getJSONObject(2);
                    melawanketer.setText(objJsonTexts.getString("nama_text"));
                    objJsonTexts = jsontexts.getJSONObject(3);
                    takmaudatang.setText(objJsonTexts.getString("nama_text"));
                    objJsonTexts = jsontexts.getJSONObject(4);
                    luwarbiasa.setText(objJsonTexts.getString("nama_text"));
                    objJsonTexts = jsontexts.getJSONObject(5);
                    sepertiini.setText(objJsonTexts.getString("nama_text"));
                    objJsonTexts = jsontexts.getJSONObject(6);
                    iyebergenti.setText(objJsonTexts.getString("nama_text"));
                    objJsonTexts = jsontexts.getJSONObject(7);
                    kalamullah.setText(objJsonTexts.getString("nama_text"));


                    // Slider parsing comes last in this pass, so it runs only if the categories
                    // and all eight headings parsed.
                    JSONArray jsonSlider = jsonArray.getJSONArray("SLIDEME");

                    for (int i = 0; i < jsonSlider.length(); i++) {
                        JSONObject objJsonSlider = jsonSlider.getJSONObject(i);
                        // Each slide needs "home_title", "home_banner" and "home_url"; one missing
                        // key stops the loop, and slides added before it remain.
                        ItemSlider objItem = new ItemSlider();
                        objItem.setName(objJsonSlider.getString("home_title"));
                        objItem.setImage(objJsonSlider.getString("home_banner"));
                        objItem.setLink(objJsonSlider.getString("home_url"));
                        sliderList.add(objItem);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Set outside the try, so the strip shows every category that parsed even when a
                // later key in this pass failed.
                categoryAdapter = new CategoryAdapter(getActivity(), categoryList);
                rvCategory.setAdapter(categoryAdapter);
                // An empty slider list leaves ContainerSlider untouched.
                if (!sliderList.isEmpty()) {
                    SliderFragment sliderFragment = SliderFragment.newInstance(sliderList);
                    // commitAllowingStateLoss lets the replace go through even after the activity
                    // has saved its state; in that case the change is not part of the saved state.
                    fragmentManager.beginTransaction()
                            .replace(R.id.ContainerSlider, sliderFragment)
                            .commitAllowingStateLoss();
                }

                try {
                    JSONObject mainJson = new JSONObject(result);
                    JSONObject jsonArray = mainJson.getJSONObject("STREAME");
                    // Rows one to four come from "kesatu", "kedua", "ketiga" and "keempat", in
                    // that order. Each entry needs an int "id" and the values "channel_title",
                    // "channel_rating", "Counter" and "channel_thumbnail".
                    JSONArray jsonLatest = jsonArray.getJSONArray("kesatu");
                    for (int i = 0; i < jsonLatest.length(); i++) {
                        JSONObject objJson = jsonLatest.getJSONObject(i);
                        ItemChannel objItem = new ItemChannel();
                        // getInt also accepts a numeric string such as "12" and converts it; a
                        // non-numeric value throws and ends the pass.
                        objItem.setId(objJson.getInt("id"));
                        objItem.setChannelName(objJson.getString("channel_title"));
                        // getString converts a number to its string form, so a rating sent as 4.5
                        // is stored as "4.5".
                        objItem.setChannelRating(objJson.getString("channel_rating"));
                        objItem.setChannelCounter(objJson.getString("Counter"));
                        objItem.setImage(objJson.getString("channel_thumbnail"));
                        listOne.add(objItem);
                    }

                    JSONArray jsonFeatured = jsonArray.getJSONArray("kedua");
                    for (int i = 0; i < jsonFeatured.length(); i++) {
                        JSONObject objJsonFeature = jsonFeatured.getJSONObject(i);
                        ItemChannel objItem = new ItemChannel();
                        objItem.setId(objJsonFeature.getInt("id"));
                        objItem.setChannelName(objJsonFeature.getString("channel_title"));
                        objItem.setChannelRating(objJsonFeature.getString("channel_rating"));
                        objItem.setChannelCounter(objJsonFeature.getString("Counter"));
                        objItem.setImage(objJsonFeature.getString("channel_thumbnail"));
                        listTwo.add(objItem);
                    }

                    JSONArray jsonAction = jsonArray.getJSONArray("ketiga");
                    for (int i = 0; i < jsonAction.length(); i++) {
                        JSONObject objJsonAct = jsonAction.getJSONObject(i);
                        ItemChannel objItem = new ItemChannel();
                        objItem.setId(objJsonAct.getInt("id"));
                        objItem.setChannelName(objJsonAct.getString("channel_title"));
                        objItem.setChannelRating(objJsonAct.getString("channel_rating"));
                        objItem.setChannelCounter(objJsonAct.getString("Counter"));
                        objItem.setImage(objJsonAct.getString("channel_thumbnail"));
                        listThree.add(objItem);
                    }

                    JSONArray jsonAnim = jsonArray.getJSONArray("keempat");
                    for (int i = 0; i < jsonAnim.length(); i++) {
                        JSONObject objJsonAnim = jsonAnim.getJSONObject(i);
                        ItemChannel objItem = new ItemChannel();
                        objItem.setId(objJsonAnim.getInt("id"));
                        objItem.setChannelName(objJsonAnim.getString("channel_title"));
                        objItem.setChannelRating(objJsonAnim.getString("channel_rating"));
                        objItem.setChannelCounter(objJsonAnim.getString("Counter"));
                        objItem.setImage(objJsonAnim.getString("channel_thumbnail"));
                        listFour.add(objItem);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The first row uses LatestAdapter. Rows two to eight all use ItemAdapter.
                adapterOne = new LatestAdapter(getActivity(), listOne);
                malamjadi.setAdapter(adapterOne);
                adapterTwo = new ItemAdapter(getActivity(), listTwo);
                mualakuoa.setAdapter(adapterTwo);
                adapterThree = new ItemAdapter(getActivity(), listThree);
                adtawagu.setAdapter(adapterThree);
                adapterFour = new ItemAdapter(getActivity(), listFour);
                adakesempatan.setAdapter(adapterFour);

                try {
                    JSONObject mainJson = new JSONObject(result);
                    JSONObject jsonArray = mainJson.getJSONObject("STREAME");
                    // The dialog's text and link come from the first "msgs_home" entry only. Both
                    // keys are required, and because this comes first in the pass, a missing one
                    // also leaves rows five to eight unparsed.
                    JSONArray jsontext = jsonArray.getJSONArray("msgs_home");
                    JSONObject objJsonText = jsontext.getJSONObject(0);
                    strtitle = objJsonText.getString("msg");
                    url = objJsonText.getString("url");

                    // Rows five to eight come from "kelima", "keenam", "ketujuh" and "kelapan",
                    // with the same per-entry keys as rows one to four.
                    JSONArray jsonRomantic = jsonArray.getJSONArray("kelima");
                    for (int i = 0; i < jsonRomantic.length(); i++) {
                        JSONObject objJsonRomantic = jsonRomantic.getJSONObject(i);
                        ItemChannel objItem = new ItemChannel();
                        objItem.setId(objJsonRomantic.getInt("id"));
                        objItem.setChannelName(objJsonRomantic.getString("channel_title"));
                        objItem.setChannelRating(objJsonRomantic.getString("channel_rating"));
                        objItem.setChannelCounter(objJsonRomantic.getString("Counter"));
                        objItem.setImage(objJsonRomantic.getString("channel_thumbnail"));
                        listFive.add(objItem);
                    }

                    JSONArray jsonHoror = jsonArray.getJSONArray("keenam");
                    for (int i = 0; i < jsonHoror.length(); i++) {
                        JSONObject objJsonHoror = jsonHoror.getJSONObject(i);
                        ItemChannel objItem = new ItemChannel();
                        objItem.setId(objJsonHoror.getInt("id"));
                        objItem.setChannelName(objJsonHoror.getString("channel_title"));
                        objItem.setChannelRating(objJsonHoror.getString("channel_rating"));
                        objItem.setChannelCounter(objJsonHoror.getString("Counter"));
                        objItem.setImage(objJsonHoror.getString("channel_thumbnail"));
                        listSix.add(objItem);
                    }

                    JSONArray jsonAni = jsonArray.getJSONArray("ketujuh");
                    for (int i = 0; i < jsonAni.length(); i++) {
                        JSONObject objJsonAni = jsonAni.getJSONObject(i);
                        ItemChannel objItem = new ItemChannel();
                        objItem.setId(objJsonAni.getInt("id"));
                        objItem.setChannelName(objJsonAni.getString("channel_title"));
                        objItem.setChannelRating(objJsonAni.getString("channel_rating"));
                        objItem.setChannelCounter(objJsonAni.getString("Counter"));
                        objItem.setImage(objJsonAni.getString("channel_thumbnail"));
                        listSeven.add(objItem);
                    }

                    JSONArray jsonThril = jsonArray.getJSONArray("kelapan");
                    for (int i = 0; i < jsonThril.length(); i++) {
                        JSONObject objJsonThril = jsonThril.getJSONObject(i);
                        ItemChannel objItem = new ItemChannel();
                        objItem.setId(objJsonThril.getInt("id"));
                        objItem.setChannelName(objJsonThril.getString("channel_title"));
                        objItem.setChannelRating(objJsonThril.getString("channel_rating"));
                        objItem.setChannelCounter(objJsonThril.getString("Counter"));
                        objItem.setImage(objJsonThril.getString("channel_thumbnail"));
                        listEight.add(objItem);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Attached no matter how far the third pass got.
                adapterFive = new ItemAdapter(getActivity(), listFive);
                larilagia.setAdapter(adapterFive);
                adapterSix = new ItemAdapter(getActivity(), listSix);
                duadunia.setAdapter(adapterSix);
                adapterSeven = new ItemAdapter(getActivity(), listSeven);
                huasampaikan.setAdapter(adapterSeven);
                adapterEight = new ItemAdapter(getActivity(), listEight);
                terdesedan.setAdapter(adapterEight);


                // The dialog is shown after every non-empty response, once all adapters are set;
                // getActivity() is checked because ViewDialog builds the AlertDialog from
                // getContext().
                if (getActivity() != null){
                    new ViewDialog().showDialog();
                }
            }
        }
    }
}
