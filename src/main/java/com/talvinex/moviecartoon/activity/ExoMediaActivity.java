/*
 * Full-screen player that takes a link from the "vd_media" intent extra, resolves it with
 * YouTubeExtractor into a direct stream URL and plays that URL in an ExoMedia VideoView. onCreate
 * only reads the extra. onStart starts extraction while no player exists, and the extraction
 * callback hands the first usable itag URL to setupVideoView. The player callbacks then reveal the
 * view (onPrepared), restart it at the end (onCompletion), or build it again on error up to a
 * limit before showing the error text. isPause, flipped by onPause and onResume, keeps onPrepared
 * from starting playback while the activity is in the background.
 */
package com.talvinex.moviecartoon.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.talvinex.moviecartoon.R;
import com.talvinex.moviecartoon.utils.MyUtils;

import java.util.Arrays;
import java.util.List;

public class ExoMediaActivity extends AppCompatActivity implements OnPreparedListener,OnErrorListener, OnCompletionListener, View.OnAttachStateChangeListener{
    private ProgressBar pProgressBar;
    private VideoView videoView;
    /**
     * Set in onPause and cleared in onResume; onPrepared reads it so a stream that becomes ready
     * while paused is shown but not started.
     */
    private boolean isPause = false;
    private TextView txtErrorMessage ;
    Context mContext;

    String contentUri;
    /**
     * Counts player rebuilds done by onError. Only onCreate resets it, so the limit applies to the
     * whole life of this activity.
     */
    private int timeRetry = 0;

    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        setContentView(R.layout.activity_exomedia);
        pProgressBar = findViewById(R.id.progressBar);
        txtErrorMessage = findViewById(R.id.error_message);
        txtErrorMessage.setVisibility(View.GONE);
        mContext=this;
        // Holds the link as passed in until extraction succeeds, when it is replaced by the
        // resolved stream URL, so onError retries reuse the resolved URL rather than extracting
        // again.
        contentUri =getIntent().getStringExtra("vd_media");
        MyUtils.LOG("#checklink url_video " + contentUri);
        timeRetry = 0 ;
    }
    /**
     * The view stays hidden behind the progress bar until onPrepared reveals it; listeners are
     * attached again on each call because onError also calls this to rebuild playback.
     */
    private void setupVideoView(String url_link) {
        pProgressBar.setVisibility(View.VISIBLE);
        videoView = findViewById(R.id.videoView);
        videoView.setVisibility(View.GONE);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);

        Uri uri=Uri.parse(url_link);
        videoView.setVideoURI(uri);

        videoView.showControls();
        videoView.requestFocus();

    }


    /**
     * Clearing the field after release makes the null checks in pauseVideo treat the player as
     * gone.
     */
    private void releaseVideoView() {
        if (videoView != null) {
            videoView.reset();
            videoView.release();
            videoView = null;
        }
    }

    private void pauseVideo() {
        if (videoView != null) {
            videoView.pause();

        }
    }

    /**
     * Extraction runs asynchronously, so the try block only catches failures while creating or
     * starting the task, not anything thrown later inside onExtractionComplete.
     */
    public void extractYoutubeLink(String youtubeLink){

        try {
            YouTubeExtractor mExtractor = new YouTubeExtractor(this) {
                @Override
                protected void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {
                    if (ytFiles != null) {
                        MyUtils.LOG("#checklink media OK OK OK");
                        // preferred itags, first available wins
                        List<Integer> list = Arrays.asList(22, 137, 18);
                        // Itags are tried in order 22, 137, 18: if 22 is missing but 137 has a
                        // non-empty URL, 137 plays and the loop stops. If none match, no player is
                        // built and the error text stays hidden.
                        for (Integer integer : list) {
                            YtFile yfile = ytFiles.get(integer);
                            if (yfile != null) {
                                String downloadUrl = yfile.getUrl();
                                if (downloadUrl != null && !downloadUrl.isEmpty()) {

                                    contentUri  = yfile.getUrl();
                                    setupVideoView(contentUri);
                                    return;
                                }
                            }
                        }
                    } else {
                        // A null result is only logged, so the screen keeps whatever the layout
                        // showed before.
                        MyUtils.LOG("#checklink media ERROR ERROR ERROR");
                    }
                }
            };
            mExtractor.execute(youtubeLink);



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared() {

        MyUtils.LOG("===", "onPrepared");

        videoView.setVisibility(View.VISIBLE);
        pProgressBar.setVisibility(View.GONE);
        // When the stream is ready while paused, the view is still made visible, but playback
        // waits for the user.
        if (!isPause) {
            videoView.start();
        }
        videoView.setRepeatMode(1);

    }

    @Override
    public void onStart() {
        MyUtils.LOG("===", "onStart");
        super.onStart();
        // videoView is only assigned once an extraction result arrives, so this guard starts
        // extraction on the first start and skips it once a player exists.
        if(videoView == null){
            if (contentUri != null) {
                extractYoutubeLink(contentUri);
            }
        }

    }

    @Override
    public void onResume() {
        MyUtils.LOG("===", "onResume");
        super.onResume();
        isPause = false;
    }

    @Override
    public void onPause() {
        MyUtils.LOG("===", "onPause");
        super.onPause();
        isPause = true;
        pauseVideo();
    }

    @Override
    public void onStop() {
        MyUtils.LOG("===", "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        releaseVideoView();
        super.onDestroy();
    }
    @Override
    public void onCompletion() {
        MyUtils.LOG("===", "onCompletion");

        videoView.start();
        videoView.requestFocus();

    }

    @Override
    public boolean onError(Exception e) {

        MyUtils.LOG("===", "onError Exception " + e.getMessage());
        e.printStackTrace();
        // With timeRetry starting at 0, the first error rebuilds and sets it to 1, the second
        // rebuilds and sets it to 2, and the third hides the spinner and shows the error message
        // instead.
        if(timeRetry < 2) {
            MyUtils.LOG("===", "onError  ... retry " + timeRetry);
            setupVideoView(contentUri);
            timeRetry++;
        }else{
            pProgressBar.setVisibility(View.GONE);
            txtErrorMessage.setVisibility(View.VISIBLE);

        }
        return false;
    }
    @Override
    public void onViewAttachedToWindow(View v) {
        MyUtils.LOG("===","onViewAttachedToWindow");
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        MyUtils.LOG("===","onViewDetachedFromWindow");
    }
}
