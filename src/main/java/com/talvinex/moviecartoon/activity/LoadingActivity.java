/*
 * Splash screen that loads the app's catalogue on a background AsyncTask, then either opens
 * MainActivity or shows an error dialog. doInBackground calls LoadData.getAllDataFromWeb, and
 * onPostExecute decides only from the static MyConfig.arrayCategory and MyConfig.arrayVideoInfos.
 * Null categories lead to a connection dialog with retry or exit. Categories without videos lead
 * to a load-error dialog that closes the activity. backFromMM makes the splash finish itself when
 * it resumes after MainActivity has been started.
 */
package com.talvinex.moviecartoon.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvinex.moviecartoon.R;
import com.talvinex.moviecartoon.utils.LoadData;
import com.talvinex.moviecartoon.utils.MyConfig;
import com.talvinex.moviecartoon.utils.MyUtils;

public class LoadingActivity extends AppCompatActivity {
	private ProgressBar pProgressBar;
	private TextView txtLoading;
    /**
     * Set just before MainActivity is launched, so the next onResume of this screen finishes it
     * instead of leaving the splash on the back stack.
     */
    private boolean backFromMM = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		mapping();
        backFromMM = false;
        MyUtils.LOG("#alex 00 ");
		// On API 11 and later the task is put on the serial executor explicitly; older versions
		// use plain execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new LoadAllData(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
		} else {
			new LoadAllData(this).execute();
		}
	}
	private void mapping() {
		pProgressBar = findViewById(R.id.progressBar);
		txtLoading = findViewById(R.id.txtLoading);
	}

    /**
     * Left empty so the back key does nothing while loading.
     */
    @Override
    public void onBackPressed() {

    }

    private class LoadAllData extends AsyncTask<String, Void, String> {
		private ProgressDialog progressDialog;
		long time = System.currentTimeMillis();

		public LoadAllData(LoadingActivity pActivity) {
			this.progressDialog = new ProgressDialog(pActivity);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pProgressBar.setVisibility(View.VISIBLE);
			txtLoading.setVisibility(View.VISIBLE);
		}

        @Override
		protected String doInBackground(String... params) {
			// Runs off the UI thread; its effect is read back through MyConfig in onPostExecute,
			// and the returned value is not used.
			LoadData.getAllDataFromWeb("https://content.example/data/list.txt",
					"https://content.example/data/list.txt");
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
            MyUtils.LOG("#alex arrayCategory: "+ MyConfig.arrayCategory);
            // Null categories are treated as a connection failure (retry or exit dialog); non-null
            // categories with null videos are treated as a data error (OK closes the screen).
            if(MyConfig.arrayCategory != null) {
                MyUtils.LOG("#alex arrayCategory size: " + MyConfig.arrayCategory.size());
                runOnUiThread(() -> {
					if (MyConfig.arrayCategory != null && MyConfig.arrayVideoInfos != null) {


						MyUtils.LOG("LoadAllData finish: ");
						backFromMM = true;
						Intent main = new Intent(getApplicationContext(), MainActivity.class);
						// NEW_TASK is needed because the activity is started from the application
						// context rather than from this activity.
						main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getApplicationContext().startActivity(main);
					} else {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(LoadingActivity.this);
						alertDialog.setMessage(Html.fromHtml("<font color='#FF0000'> " + getResources().getString(R.string.Alert_error_load_data_asset_message) + "</font>"));
						alertDialog.setPositiveButton(R.string.OK_button_text, (dialog, which) -> {
							finish();


						});
						// Releasing the back key closes the activity, so back still works even
						// though the dialog cannot be cancelled.
						alertDialog.setOnKeyListener((dialog, keyCode, event) -> {
							if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
								finish();

							}
							return false;
						});
						alertDialog.setCancelable(false);
						alertDialog.create().show();
						// The loading indicators are hidden only on this error path, where the
						// dialog replaces them.
						pProgressBar.setVisibility(View.INVISIBLE);
						txtLoading.setVisibility(View.INVISIBLE);



					}
				});
            }else{
                MyUtils.LOG("#alex debug LoadAllData finish: ");
                showAlertDialog();

            }

		}
	}

    @Override
    public void onResume() {
        super.onResume();
        if (backFromMM) {
            backFromMM = false;
            finish();
        }
    }

    private void showAlertDialog() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(LoadingActivity.this);
		alertDialog.setMessage(Html.fromHtml("<font color='#FF0000'> " + getResources().getString(R.string.Alert_error_connecttion_message) + "</font>"));

		alertDialog.setPositiveButton(R.string.Retry_button_text, (dialog, which) -> {
            finish();
            // Retry finishes this instance and starts a new one from the same intent, which runs
            // onCreate and the whole load again.
            startActivity(getIntent());
        });

        alertDialog.setNegativeButton(R.string.Exit_button_text, (dialog, which) -> {
			finish();
		});
		alertDialog.setOnKeyListener((dialog, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
				finish();
			}
			return false;
		});
		// Non-cancelable, so a tap outside cannot dismiss it; back goes through the key listener
		// above and finishes the activity.
		alertDialog.setCancelable(false);
		// Showing Alert Message
		alertDialog.create().show();
	}

}
