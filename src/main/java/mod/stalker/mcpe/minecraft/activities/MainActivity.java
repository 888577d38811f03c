/*
 * Decides at launch whether a splash image is shown before the navigation screen. On a first run
 * it converts JSON data into the database, clears the run flag and sends a download event. It then
 * reads the first GlobalOptions row. With no row or a failed read it opens NavigationActivity at
 * once; otherwise showSplash shows the drawable named by that row for SPLASH_TIMEOUT ms before
 * navigating. Back presses are ignored while this screen is up.
 */
package mod.stalker.mcpe.minecraft.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import com.inappertising.ads.analytics.EventTracker;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import mod.stalker.mcpe.minecraft.R;
import mod.stalker.mcpe.minecraft.analytics.AnalyticsHelper;
import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;
import mod.stalker.mcpe.minecraft.db.tables.options.GlobalOptions;
import mod.stalker.mcpe.minecraft.utils.JSONtoDB;

/**
 * Main activity which is shown first.
 */
public class MainActivity extends Activity {

	private static final int SPLASH_TIMEOUT = 3000;
	private SharedPreferences settings;
	private GlobalOptions globalOptions = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		settings = getSharedPreferences("PREFERENCE", MODE_PRIVATE);

		JSONtoDB converter = new JSONtoDB(this);
		// A missing key defaults to true, so a fresh install counts as a first run. A failed
		// conversion is only logged and the flag is still cleared, so conversion is not retried on
		// later launches.
		if (settings.getBoolean("isFirstRun", true)) {
			try {
				converter.convert();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// update shared preference
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("isFirstRun", false);
			// commit writes synchronously, so the flag is stored before the database is read
			// below.
			editor.commit();

			EventTracker.getInstance(this).sendEvent(EventTracker.Event.DOWNLOAD, AnalyticsHelper.constructParams(MainActivity.this));
		}

		try {
			// Only the first row is used, in whatever order the DAO returns rows.
			List<GlobalOptions> optionsList = HelperFactory.getHelper().getGlobalOptionsDao().getAllGlobalOptions();
			if (optionsList.size() == 0) {
				openNavigationActivity();
			} else {
				globalOptions = optionsList.get(0);
				showSplash();
			}

		} catch (Exception e) {
			openNavigationActivity();
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		//back disabled
	}

	private void openNavigationActivity() {
		Intent mainIntent = new Intent(MainActivity.this, NavigationActivity.class);
		startActivity(mainIntent);
		// Finishing removes this screen from the back stack, so backing out of navigation does not
		// return here.
		finish();
	}

	private void showSplash() {
		// getIdentifier returns 0 when no drawable has that name, which takes the else branch and
		// skips the splash.
		int id = getResources().getIdentifier(globalOptions.getSplash(), "drawable", getPackageName());
		if (id > 0) {
			((ImageView) findViewById(R.id.splash)).setImageResource(id);
			final Timer timer = new Timer();
			// The timer task runs off the UI thread after 3000 ms and starts navigation from
			// there; cancelling the timer then ends its thread.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					openNavigationActivity();
					timer.cancel();
				}
			}, SPLASH_TIMEOUT);
		} else {
			openNavigationActivity();
		}
	}


	@Override
	protected void onStart() {
		super.onStart();
		EventTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventTracker.getInstance(this).activityStop(this);
	}
}
