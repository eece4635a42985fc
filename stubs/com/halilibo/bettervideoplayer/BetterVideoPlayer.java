// Stand-in for BetterVideoPlayer (not served by any registry here): a plain video view built on
// android.media.MediaPlayer and a SurfaceView, with its own Toolbar; no gestures, captions are not rendered.
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.halilibo.bettervideoplayer.subtitle.CaptionsView;

import java.io.IOException;

public class BetterVideoPlayer extends FrameLayout {
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private Toolbar toolbar;
    private MediaPlayer mediaPlayer;
    private BetterVideoCallback callback;
    private Window window;
    private Uri source;
    private Uri captions;
    private CaptionsView.CMime captionsMime;
    private boolean hideControlsOnPlay;

    public BetterVideoPlayer(Context context) {
        super(context);
        init();
    }

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        surfaceView = new SurfaceView(getContext());
        addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                applyDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                applyDisplay(null);
            }
        });

        toolbar = new Toolbar(getContext());
        addView(toolbar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                if (callback != null) {
                    callback.onPrepared(BetterVideoPlayer.this);
                }
                startPlayback(mp);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mediaPlayer && callback != null) {
                    callback.onCompletion(BetterVideoPlayer.this);
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (mp == mediaPlayer && callback != null) {
                    callback.onBuffering(percent);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    notifyError(new Exception("MediaPlayer error: what=" + what + ", extra=" + extra));
                }
                return true; // handled: no onCompletion after an error
            }
        });
    }

    private void startPlayback(MediaPlayer mp) {
        try {
            mp.start();
        } catch (IllegalStateException e) {
            notifyError(e);
            return;
        }
        if (callback != null) {
            callback.onStarted(this);
        }
        if (hideControlsOnPlay && mp == mediaPlayer) {
            toolbar.setVisibility(View.GONE);
            if (callback != null) {
                callback.onToggleControls(this, false);
            }
        }
    }

    private void applyDisplay(SurfaceHolder holder) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.setDisplay(holder);
        } catch (IllegalStateException | IllegalArgumentException e) {
            // The surface is optional: playback works without it.
        }
    }

    private void notifyError(Exception e) {
        if (callback != null) {
            callback.onError(this, e);
        }
    }

    public void enableSwipeGestures(Window window) {
        this.window = window;
    }

    public void setSource(Uri uri) {
        source = uri;
        if (mediaPlayer == null) {
            notifyError(new IllegalStateException("BetterVideoPlayer has been released"));
            return;
        }
        if (callback != null) {
            callback.onPreparing(this);
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(getContext(), uri);
            if (surfaceHolder != null) {
                applyDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            notifyError(e);
        }
    }

    public void setCaptions(Uri uri, CaptionsView.CMime mime) {
        captions = uri;
        captionsMime = mime;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setHideControlsOnPlay(boolean hide) {
        hideControlsOnPlay = hide;
    }

    public void reset() {
        source = null;
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.reset();
        } catch (IllegalStateException e) {
            // Not allowed in the current state; nothing to reset.
        }
    }

    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                if (callback != null) {
                    callback.onPaused(this);
                }
            }
        } catch (IllegalStateException e) {
            // Not allowed in the current state; nothing to pause.
        }
    }

    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            // Not allowed in the current state; nothing to stop.
        }
    }

    public void release() {
        if (mediaPlayer == null) {
            return;
        }
        MediaPlayer mp = mediaPlayer;
        mediaPlayer = null;
        try {
            mp.release();
        } catch (IllegalStateException e) {
            // Already released.
        }
    }

    public void setCallback(BetterVideoCallback callback) {
        this.callback = callback;
    }
}
