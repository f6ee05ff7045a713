/*
 * Stand-in for ExoMedia 4's VideoView: its API is not served (ExoMedia 5 has another one). It
 * hands the playing on to the platform's MediaPlayer, drawing on this view's surface once it is
 * created (the view is shown after onPrepared); it has no controls of its own. Errors reach the OnErrorListener later on the main looper, as a player's do.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends SurfaceView implements SurfaceHolder.Callback {
    private MediaPlayer player;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setVideoURI(Uri uri) {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(mp -> preparedListener.onPrepared());
            player.setOnCompletionListener(mp -> completionListener.onCompletion());
            player.setOnErrorListener((mp, what, extra) ->
                    errorListener.onError(new Exception("MediaPlayer error " + what + ", " + extra)));
        }
        player.reset();
        try {
            player.setDataSource(getContext(), uri);
            player.prepareAsync();
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> errorListener.onError(e));
        }
    }

    public void showControls() {
    }

    public void setRepeatMode(int repeatMode) {
        player.setLooping(repeatMode != 0);
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void reset() {
        player.reset();
    }

    public void release() {
        player.release();
        player = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
