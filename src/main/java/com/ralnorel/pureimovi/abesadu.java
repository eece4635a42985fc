/*
 * Full-screen video player for one item. onCreate reads the "url" and "subtitle" extras from the
 * launching intent, gives them to BetterVideoPlayer as the video source and captions, and wires
 * the player's toolbar arrow to the back action.
 */
package com.ralnorel.pureimovi;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.halilibo.bettervideoplayer.subtitle.CaptionsView;

/**
 * Plays the single "url" of an item with its "subtitle" captions.
 */
public class abesadu extends AppCompatActivity {

    private BetterVideoPlayer mBetterVideoPlayer;

    @SuppressLint("PrivateResource")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arrahman);
        mBetterVideoPlayer = findViewById(R.id.bvp);
        mBetterVideoPlayer.enableSwipeGestures(getWindow());
        mBetterVideoPlayer.setSource(Uri.parse(getIntent().getStringExtra("url")));
        // Captions are read as SubRip, so the subtitle link must point to SRT-format text.
        mBetterVideoPlayer.setCaptions(Uri.parse(getIntent().getStringExtra("subtitle")), CaptionsView.CMime.SUBRIP);
        mBetterVideoPlayer.setHideControlsOnPlay(true);
        mBetterVideoPlayer.getToolbar().setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mBetterVideoPlayer.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow behaves like the system back key and closes the player.
                onBackPressed();
            }
        });
    }
}
