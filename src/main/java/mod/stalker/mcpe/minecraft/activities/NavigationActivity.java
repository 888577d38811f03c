/*
 * Home screen built from the first Navigation row. When the row is enabled, it sets a mipmap image
 * or a color as background, fills the RecyclerView with every NavigationItem as a two-column grid
 * or a list, and sets the logo. When the row is disabled, it opens the default screen and
 * finishes. It also loads a banner and runs a Handler loop that shows a video ad every
 * AD_DELAY_PERIOD. onPause stops the loop from reposting and onResume restarts it with a full
 * delay. The adapter gets this activity as its NavigationListener, and openScreen starts
 * ScreenActivity with the "id_screen" extra.
 */
package mod.stalker.mcpe.minecraft.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.inappertising.ads.analytics.EventTracker;
import com.inappertising.ads.banners.widget.BannerView;
import com.inappertising.ads.interstitial.ads.Interstitial;
import com.inappertising.ads.video.ads.VideoAds;

import java.util.List;

import mod.stalker.mcpe.minecraft.R;
import mod.stalker.mcpe.minecraft.adapters.RecyclerViewAdapter;
import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;
import mod.stalker.mcpe.minecraft.db.tables.elements.NavigationItem;
import mod.stalker.mcpe.minecraft.db.tables.screens.Navigation;
import mod.stalker.mcpe.minecraft.interfaces.NavigationListener;
import mod.stalker.mcpe.minecraft.utils.DeviceUtils;

/**
 * Navigation activity, uses recycle view, can be grid or list.
 */
public class NavigationActivity extends Activity implements NavigationListener, VideoAds.VideoListener {

	private RecyclerView mRecyclerView;
	private Navigation navigation = null;
	private ImageView logo;
	private BannerView bannerView;

	/**
	 * Initialization of Ad with id - BannerView
	 */
	private void initBanner() {
		bannerView = (BannerView) findViewById(R.id.banner);
		// Ad parameters come from DeviceUtils, the same source used for video and interstitial
		// ads.
		bannerView.loadAd(DeviceUtils.getAdParams(NavigationActivity.this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bannerView != null) {
			bannerView.destroy();
		}
		// Drops the pending ad runnable so it cannot fire after the activity is gone.
		mHandler.removeCallbacks(mRunnable);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.navigation_layout);
		mRecyclerView = (RecyclerView) findViewById(R.id.navigationRecyclerView);
		ImageView background = (ImageView) findViewById(R.id.background);
		logo = (ImageView) findViewById(R.id.logo);

		try {
			// An empty table makes get(0) throw, and any failure leaves navigation null. The
			// screen then gets no background, items or logo, but the banner and ad loop still
			// start.
			navigation = HelperFactory.getHelper().getNavigationDao().getAllNavigations().get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (navigation != null) {
			if (navigation.isEnabled()) {
				// background
				if (!TextUtils.isEmpty(navigation.getTypeBg())) {
					// "image" treats the value as a mipmap name; "color" passes it to
					// Color.parseColor. Any other type leaves the layout's background.
					if (navigation.getTypeBg().equals("image")) {
						if (!TextUtils.isEmpty(navigation.getValueBg())) {
							int id = getBackgroundID(navigation.getValueBg());
							background.setImageResource(id);
						}
					} else if (navigation.getTypeBg().equals("color")) {
						if (!TextUtils.isEmpty(navigation.getValueBg())) {
							background.setBackgroundColor(Color.parseColor(navigation.getValueBg()));
						}
					}
				}

				// Any value other than "list" or "grid" leaves the RecyclerView without a layout
				// manager or adapter.
				if (!TextUtils.isEmpty(navigation.getType())) {
					if (navigation.getType().equals("list")) {
						navigationList();
					} else if (navigation.getType().equals("grid")) {
						navigationGrid();
					}
				}

				if (!TextUtils.isEmpty(navigation.getLogo())) {
					logo.setImageResource(getImageID(navigation.getLogo()));
				}

			} else {
				// Passing true finishes this activity after the default screen opens. An empty
				// default page id opens nothing and leaves this screen blank.
				openScreen(navigation.getDefault_page(), true);
			}
		}
		initBanner();


		// Schedules a video ad every three minutes; the runnable stops reposting once stop is set
		// in onPause, and is removed in onDestroy.
		mHandler = new Handler();
		mRunnable = new Runnable() {
			@Override
			public void run() {
				showVideoAds();
				if (!stop) {
					mHandler.postDelayed(mRunnable, AD_DELAY_PERIOD);
				}
			}
		};
		mHandler.postDelayed(mRunnable, AD_DELAY_PERIOD);

	}

	/**
	 * Three minutes, 180000 ms.
	 */
	private static final long AD_DELAY_PERIOD = 1000 * 60 * 3;
	private Handler mHandler;
	private Runnable mRunnable;

	public void showVideoAds() {
		VideoAds.get().onStart(DeviceUtils.getAdParams(this), this);
		// This activity is registered as the listener, so a failed video load reaches
		// onAdLoadFailed and falls back to an interstitial.
		VideoAds.get().setListener(this);
		VideoAds.get().show();
	}

	/**
	 * Starts false, so the first onResume does not add a second post to the one made in onCreate.
	 */
	private boolean stop;

	@Override
	public void onResume() {
		super.onResume();
		if (stop) {
			stop = false;
			// Removing before reposting keeps a single pending run, and its delay restarts at
			// three minutes.
			mHandler.removeCallbacks(mRunnable);
			mHandler.postDelayed(mRunnable, AD_DELAY_PERIOD);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		stop = true;
	}

	@Override
	public void onStart() {
		super.onStart();
		EventTracker.getInstance(getApplicationContext()).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventTracker.getInstance(getApplicationContext()).activityStop(this);
	}

	/**
	 * Shows GridLayoutManager (Shows items in grid layout) if json says grid is main
	 */
	private void navigationGrid() {
		mRecyclerView.setHasFixedSize(true);
		// Two columns. The last adapter argument is 0 here and 1 in navigationList; it is the only
		// value that differs between the two modes.
		GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
		mRecyclerView.setLayoutManager(mLayoutManager);
		try {
			final List<NavigationItem> items = HelperFactory.getHelper().getNavigationItemDao().getAllNavigationItems();
			mRecyclerView.setAdapter(new RecyclerViewAdapter(this, items, this, 0));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows LinearLayoutManager (Shows items in list layout) if json says list is main
	 */
	private void navigationList() {
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);

		try {
			List<NavigationItem> items = HelperFactory.getHelper().getNavigationItemDao().getAllNavigationItems();
			mRecyclerView.setAdapter(new RecyclerViewAdapter(this, items, this, 1));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns id of image by its name
	 *
	 * @param name name of image
	 * @return id of the drawable by its name
	 */
	private int getImageID(String name) {
		// Returns 0 when no drawable has that name.
		return getResources().getIdentifier(name, "drawable", getPackageName());
	}

	/**
	 * Returns id of image by its name
	 *
	 * @param name name of image
	 * @return id of the mipmap by its name
	 */
	private int getBackgroundID(String name) {
		return getResources().getIdentifier(name, "mipmap", getPackageName());
	}

	@Override
	public void openScreen(String id, boolean isDefault) {
		// A null or empty id is ignored. With isDefault, finishing means backing out of
		// ScreenActivity skips this screen.
		if (!TextUtils.isEmpty(id)) {
			Intent intent = new Intent(this, ScreenActivity.class);
			intent.putExtra("id_screen", id);
			startActivity(intent);
			if (isDefault) {
				finish();
			}
		}
	}

	@Override
	public void onAdLoaded(VideoAds videoAds) {

	}

	@Override
	public void onAdLoadFailed(VideoAds videoAds) {
		// A failed video load is replaced by an interstitial built and shown at once.
		Interstitial interstitial = new Interstitial(this, DeviceUtils.getAdParams(this));
		interstitial.showAd();
	}

	@Override
	public void onAdReady(VideoAds videoAds) {

	}

	@Override
	public void onAdReadyFailed(VideoAds videoAds) {

	}
}
