/*
 * Plays a video in BetterVideoPlayer from the paired lists the caller passes as intent extras:
 * film_url gives the source, subs_url gives the caption files, and subs gives the labels shown in
 * the caption picker. onCreate starts with index 0 of film_url and subs_url, so both must hold at
 * least one entry, and it sets up the player's own toolbar with a back button and a caption menu.
 * Choosing a caption label reads the URL at the same index and swaps the SubRip captions while the
 * video plays. The player callbacks mostly log; onError shows a dialog that stops and releases the
 * player and then closes the screen. A Handler-driven path can switch the player view into
 * immersive full screen after set delays.
 */
package com.ralnorel.pureimovi;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.devbrackets.android.exomedia.listener.OnVideoSizeChangedListener;
import com.halilibo.bettervideoplayer.BetterVideoCallback;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.halilibo.bettervideoplayer.subtitle.CaptionsView;

import java.util.ArrayList;

public class brencana extends AppCompatActivity implements BetterVideoCallback,
        OnVideoSizeChangedListener, MediaPlayer.OnVideoSizeChangedListener
{
    /**
     * subs.get(i) is the label for subs_url.get(i), and film.get(i) is the label for
     * film_url.get(i).
     */
    ArrayList<String> subs;
    ArrayList<String> subs_url;
    ArrayList<String> film;
    ArrayList<String> film_url;
    private BetterVideoPlayer mBetterVideoPlayer;
    @SuppressLint("PrivateResource")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arrahman);
        String title=getIntent().getStringExtra("title");
        subs = getIntent().getStringArrayListExtra("subs");
        subs_url = getIntent().getStringArrayListExtra("subs_url");
        film = getIntent().getStringArrayListExtra("film");
        film_url = getIntent().getStringArrayListExtra("film_url");
        mVisible = true;
        mBetterVideoPlayer = findViewById(R.id.bvp);
        mBetterVideoPlayer.setCallback(this);
        mBetterVideoPlayer.setOnTouchListener(mDelayHideTouchListener);
        // Swipe gestures are bound to this window, so the player can act on the whole screen's
        // touches.
        mBetterVideoPlayer.enableSwipeGestures(getWindow());
        mBetterVideoPlayer.setSource(Uri.parse(film_url.get(0)));
        // The captions are always parsed as SubRip, whatever file the URL points to.
        mBetterVideoPlayer.setCaptions(Uri.parse(subs_url.get(0)), CaptionsView.CMime.SUBRIP);
        mBetterVideoPlayer.getToolbar().setTitle(title);
        // Controls hide on their own once playback starts.
        mBetterVideoPlayer.setHideControlsOnPlay(true);
        mBetterVideoPlayer.getToolbar().setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mBetterVideoPlayer.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mBetterVideoPlayer.getToolbar().inflateMenu(R.menu.menu_player);

        mBetterVideoPlayer.getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_caption:
                        new MaterialDialog.Builder(brencana.this)
                                .title("Choose subs")
                                .items(subs)
                                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        Log.d("tag",subs_url.get(which));
                                        dialog.setSelectedIndex(which);
                                        changeSubs(subs_url.get(which));
                                        // Returning true accepts the choice so that it stays
                                        // marked in the dialog.
                                        return true;
                                    }
                                })
                                .positiveText("SELECT")
                                .show();
                        break;
                }
                // This returns false even for the caption item, so the click is not reported as
                // consumed.
                return false;
            }
        });

        Toast.makeText(this, getString(R.string.Pleasewaittt), Toast.LENGTH_SHORT).show();
    }

    /**
     * The player is reset first, so the new link replaces the current playback instead of being
     * set on top of it.
     */
    private void changeQuality(String link) {
        mBetterVideoPlayer.reset();
        mBetterVideoPlayer.setSource(Uri.parse(link));
    }

    private void changeSubs(String link) {
        mBetterVideoPlayer.setCaptions(Uri.parse(link), CaptionsView.CMime.SUBRIP);
    }

    /**
     * Hides the action bar, cancels any pending show, and after UI_ANIMATION_DELAY (300 ms) hides
     * the system bars through mHidePart2Runnable.
     */
    private void hide() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        mVisible = false;
        mHideHandler.removeCallbacks(mShowPart2Runnable);
        mHideHandler.postDelayed(mHidePart2Runnable, UI_ANIMATION_DELAY);
    }

    private final Runnable mShowPart2Runnable = new Runnable() {
        @Override
        public void run() {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
    };

    /**
     * Each touch restarts the auto-hide countdown. Returning false lets the touch still reach the
     * view.
     */
    private final View.OnTouchListener mDelayHideTouchListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (AUTO_HIDE) {
                delayedHide(AUTO_HIDE_DELAY_MILLIS);
            }
            return false;
        }
    };

    private final Runnable mHidePart2Runnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            // IMMERSIVE_STICKY with HIDE_NAVIGATION and FULLSCREEN hides both bars; a swipe from
            // the edge shows them only for a moment, and LAYOUT_STABLE keeps the layout from
            // jumping when they do.
            mBetterVideoPlayer.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };

    /**
     * The Handler is created while the activity is being constructed on the main thread, so its
     * runnables run there and may touch views.
     */
    private final Handler mHideHandler = new Handler();
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private boolean mVisible;

    private static final boolean AUTO_HIDE = true;
    private static final int AUTO_HIDE_DELAY_MILLIS = 2000;


    /**
     * Removing the pending hide before posting keeps only one hide queued. For example, touches at
     * 0 ms and 1500 ms make the hide run at 3500 ms, not at 2000 ms.
     */
    private void delayedHide(int delayMillis) {
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, delayMillis);
    }

    private static final int UI_ANIMATION_DELAY = 300;

    @Override
    public void onStarted(BetterVideoPlayer player) {

        Log.d("TAG", "start");
    }

    @Override
    public void onPaused(BetterVideoPlayer player) {
        super.onPause();
        mBetterVideoPlayer.pause();

        Log.d("TAG", "pause");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity here, so finish just repeats it.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPreparing(BetterVideoPlayer player) {
        Log.d("TAG", "prepare");

    }

    @Override
    public void onPrepared(BetterVideoPlayer player) {
        Log.d("TAG", "preparing");

    }

    @Override
    public void onBuffering(int percent) {
        Log.d("TAG", "buffer");
    }

    @Override
    public void onError(BetterVideoPlayer mBetterVideoPlayer, Exception e) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle("Link Error");
        adb.setMessage("It seems that movie is broken.Would you please Try again\n" + " Or You can watch Other Movies while we fix this movie.");
        adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mBetterVideoPlayer.stop();
                mBetterVideoPlayer.release();
                finish();
            }
        });
        adb.show();
        Log.d("TAG", "error");
    }

    @Override
    public void onCompletion(BetterVideoPlayer player) {
        Log.d("TAG", "complet");
    }

    @Override
    public void onToggleControls(BetterVideoPlayer player, boolean isShowing) {
        Log.d("TAG", "control");
    }

    @Override
    public void onVideoSizeChanged(int intrinsicWidth, int intrinsicHeight) {
        Log.d("TAG", "changed listener");
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Log.d("TAG", "changed listener2");
    }
}
