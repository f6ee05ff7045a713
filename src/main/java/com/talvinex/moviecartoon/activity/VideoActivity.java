/*
 * Lists the videos of one category and shows a banner ad and an interstitial ad. The category name
 * and id come from the "w_NameCategory" and "w_IDCategory" extras, or from saved state after
 * recreation. The name becomes the action-bar title, and the id filters MyConfig.arrayVideoInfos
 * through LoadData.getArrayFollowCategory into a VideoAdapter. The up button finishes the screen
 * and either shows a loaded interstitial, whose close or failure opens MainActivity, or opens
 * MainActivity directly. onResume relaunches the app's launch activity whenever MyConfig reports
 * invalid data.
 */
package com.talvinex.moviecartoon.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.talvinex.moviecartoon.R;
import com.talvinex.moviecartoon.adapter.VideoAdapter;
import com.talvinex.moviecartoon.model.VideoInfo;
import com.talvinex.moviecartoon.utils.LoadData;
import com.talvinex.moviecartoon.utils.MyConfig;
import com.talvinex.moviecartoon.utils.MyUtils;

import java.util.ArrayList;

public class VideoActivity extends AppCompatActivity {
    private VideoAdapter mVideoAdapter;
    private RecyclerView recyclerVideo;
    private VideoInfo mcategory;
    private String mIDCategory;
    private String mtitle;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private TextView tvnointernet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // A fresh start reads the intent extras; a recreated activity reads the same keys written
        // by onSaveInstanceState. Missing extras leave both values null.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                mtitle = null;
                mIDCategory = null;
            } else {
                mtitle = extras.getString("w_NameCategory");
                mIDCategory = extras.getString("w_IDCategory");
            }
        } else {
            mtitle = (String) savedInstanceState.getSerializable("w_NameCategory");
            mIDCategory = (String) savedInstanceState.getSerializable("w_IDCategory");
        }
        MyUtils.LOG("Alex debug , mtitle = " + mtitle);
        MyUtils.LOG("Alex debug , mIDCategory = " + mIDCategory);
        // mapping must run first because showAds and setView use the views it finds; showAds also
        // creates mInterstitialAd, which the up-button handler reads.
        mapping();
        showAds();
        bindView();
        setView();


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys as the intent extras so onCreate can restore them after
        // recreation.
        outState.putSerializable("w_NameCategory", mtitle);
        outState.putSerializable("w_IDCategory", mIDCategory);
    }

    private void mapping() {
        recyclerVideo = findViewById(R.id.recycler_video);
        tvnointernet = findViewById(R.id.tvnointernet);
    }

    private void bindView() {

        // Tints the support library's back arrow white before it is installed as the up indicator.
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(ContextCompat.getColor(this,R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle(mtitle);
    }

    private void setView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerVideo.setHasFixedSize(true);
        recyclerVideo.setLayoutManager(mLayoutManager);
        recyclerVideo.setItemAnimator(new DefaultItemAnimator());

        // The list is built once here from the shared MyConfig data; later changes to that data do
        // not reach the adapter.
        ArrayList<VideoInfo> arrayvideos = LoadData.getArrayFollowCategory(mIDCategory, MyConfig.arrayVideoInfos);
        MyUtils.LOG("#alex debug arrayvideos : "+arrayvideos.size() + " ,    mIDCategory : " + mIDCategory );

        mVideoAdapter = new VideoAdapter(this, arrayvideos);
        recyclerVideo.setAdapter(mVideoAdapter);
        mVideoAdapter.notifyDataSetChanged();


    }


    /**
     * True only when an active network exists and reports connected; it decides banner visibility
     * and whether the interstitial is shown on up navigation.
     */
    private boolean isNetworkAvailabel() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            MyUtils.LOG("Alexdebug , mInterstitialAd.isLoaded() = " + mInterstitialAd.isLoaded());
            // The interstitial is shown only if it has already finished loading and the device is
            // online; otherwise MainActivity is opened at once.
            if (mInterstitialAd.isLoaded() && isNetworkAvailabel()) {
                mInterstitialAd.show();
                // The listener set here opens MainActivity when the shown ad is closed or fails,
                // so the user still reaches the main screen after the ad.
                checkCallbackInter();

            } else {

                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // If the shared data is flagged invalid, for example after the process was recreated, the
        // package's launch intent is started with CLEAR_TOP and NEW_TASK so the app goes back
        // through its entry activity.
        if (MyConfig.isInvalidData()) {
            Context context = getBaseContext();
            Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mStartActivity);
        }

    }

    /**
     * The banner is requested first; the interstitial starts loading in the background so it may
     * be ready by the time the user presses up.
     */
    private void showAds() {
        showbanner();
        LoadInterstitial();

    }

    private void LoadInterstitial() {
        // A new interstitial is created on every onCreate, and loadAd returns before the ad is
        // ready, so isLoaded stays false until the load completes.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));


        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("C30F5DE9CECAA3341CE4EC9D58F7C4D1")
                .addTestDevice("48C16A5EE94FD90A55868C6B865CD6E2")
                .addTestDevice("210346E38709E25FE1FB968123733059")
                .addTestDevice("CA918D8278B57976E7AF703E045A3320")
                .addTestDevice("CA918D8278B57976E7AF703E045A3320")
                .build();
        MyUtils.LOG("Alexdebug ,   mInterstitialAd.loadAd begin ");
        mInterstitialAd.loadAd(adRequest);
        MyUtils.LOG("Alexdebug ,   mInterstitialAd.loadAd end ");


    }

    private void checkCallbackInter() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                MyUtils.LOG("Alexdebug , onAdLoaded ");

            }

            @Override
            public void onAdFailedToLoad(int i) {
                MyUtils.LOG("Alexdebug , onAdFailedToLoad ");
                // A failed interstitial still opens MainActivity, so navigation does not depend on
                // the ad.
                Intent intent = new Intent(VideoActivity.this, MainActivity.class);
                startActivity(intent);

                super.onAdFailedToLoad(i);
            }


            @Override
            public void onAdClosed() {
                MyUtils.LOG("Alexdebug , onAdClosed ");
                // Closing the interstitial is the normal way to continue to MainActivity after the
                // ad was shown.
                Intent intent = new Intent(VideoActivity.this, MainActivity.class);
                startActivity(intent);

                super.onAdClosed();
            }

            @Override
            public void onAdOpened() {
                MyUtils.LOG("Alexdebug , onAdOpened ");
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                MyUtils.LOG("Alexdebug , onAdLeftApplication ");
                super.onAdLeftApplication();
            }
        });
    }

    private void showbanner() {
        mAdView = findViewById(R.id.advdView);
        // Visibility follows connectivity at creation time only; the ad request below is sent
        // either way.
        if (isNetworkAvailabel()) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("C30F5DE9CECAA3341CE4EC9D58F7C4D1")
                .addTestDevice("48C16A5EE94FD90A55868C6B865CD6E2")
                .addTestDevice("210346E38709E25FE1FB968123733059")
                .addTestDevice("CA918D8278B57976E7AF703E045A3320")
                .addTestDevice("CA918D8278B57976E7AF703E045A3320")
                .build();

        mAdView.loadAd(adRequest);
        // This banner listener only logs events and does not change navigation or visibility.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d("Ads debug ", "Ads debug Ad is loaded! ");

            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.

                Log.d("Ads debug ", "Ads debug Ad is closed! ");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("Ads debug ", "Ads debug Ad failed to load! " + "error code" + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("Ads debug ", "Ads debug Ad is application! ");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.d("Ads debug ", "Ads debug Ad is opened! ");
            }
        });
    }


}
