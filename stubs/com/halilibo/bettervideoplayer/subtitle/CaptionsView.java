// Stand-in for BetterVideoPlayer's CaptionsView (not served by any registry here): holds only the caption mime type enum.
package com.halilibo.bettervideoplayer.subtitle;

public final class CaptionsView {
    private CaptionsView() {
    }

    public enum CMime {
        SUBRIP
    }
}
