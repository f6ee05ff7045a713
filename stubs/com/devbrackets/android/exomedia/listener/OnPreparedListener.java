/* Stand-in for ExoMedia 4's OnPreparedListener, which no registry here serves (see ui.widget.VideoView). */
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
