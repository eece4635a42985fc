// Stand-in for ExoMedia's OnVideoSizeChangedListener (not served by any registry here): the listener interface only.
package com.devbrackets.android.exomedia.listener;

public interface OnVideoSizeChangedListener {
    void onVideoSizeChanged(int intrinsicWidth, int intrinsicHeight);
}
