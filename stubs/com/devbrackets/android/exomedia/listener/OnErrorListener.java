/* Stand-in for ExoMedia 4's OnErrorListener, which no registry here serves (see ui.widget.VideoView). */
package com.devbrackets.android.exomedia.listener;

public interface OnErrorListener {
    boolean onError(Exception e);
}
