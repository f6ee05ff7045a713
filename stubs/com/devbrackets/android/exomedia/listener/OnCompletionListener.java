/* Stand-in for ExoMedia 4's OnCompletionListener, which no registry here serves (see ui.widget.VideoView). */
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
