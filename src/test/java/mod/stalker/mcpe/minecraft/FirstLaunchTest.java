/*
 * Robolectric tests of the launch flow. The first launch of MainActivity imports the content,
 * which is checked by row counts, logs exactly one download event, shows the splash, and opens
 * NavigationActivity after about three seconds; a second launch imports nothing. The second test
 * sets the first-run flag to false and checks that MainActivity finishes at once and opens
 * NavigationActivity, both with no global options and with a splash name that matches no drawable.
 */
package mod.stalker.mcpe.minecraft;

import android.content.Context;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import mod.stalker.mcpe.minecraft.activities.MainActivity;
import mod.stalker.mcpe.minecraft.activities.NavigationActivity;
import mod.stalker.mcpe.minecraft.db.DatabaseHelper;
import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;
import mod.stalker.mcpe.minecraft.db.tables.options.GlobalOptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

	/**
	 * Counts EventTracker log lines that begin with "event DOWNLOAD".
	 */
	private static long downloads() {
		return ShadowLog.getLogsForTag("EventTracker").stream().filter(l -> l.msg.startsWith("event DOWNLOAD")).count();
	}

	@Test
	public void firstLaunchImportsOnceThenSplashOpensNavigation() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		DatabaseHelper db = HelperFactory.getHelper();
		// These exact counts follow from the bundled content asset.
		assertEquals(8, db.getScreenDao().countOf());
		assertEquals(8, db.getNavigationItemDao().countOf());
		assertEquals(3, db.getSoundDao().countOf());
		assertTrue(db.getTabItemDao().countOf() > 0 && db.getTabContentsDao().countOf() > 0 && db.getPageContentDao().countOf() > 0);
		assertTrue(db.getImageDao().countOf() > 0 && db.getVideoDao().countOf() > 0 && db.getButtonStyleDao().countOf() > 0);
		assertTrue(db.getTextDAO().countOf() > 0 && db.getTextOptionsDao().countOf() > 0);
		assertEquals(1, downloads());
		// The first EventTracker line must carry three key=value pairs whose names are aff, pub or
		// app.
		assertTrue(ShadowLog.getLogsForTag("EventTracker").get(0).msg.matches("event DOWNLOAD \\{.*(aff|pub|app)=.*(aff|pub|app)=.*(aff|pub|app)=.*"));

		// The splash shows for three seconds, then navigation opens.
		assertEquals(R.drawable.splash, shadowOf(((ImageView) main.findViewById(R.id.splash)).getDrawable()).getCreatedFromResId());
		// At 2 s no activity has been started yet. At 3.5 s, past the three-second splash,
		// NavigationActivity must have been started.
		Thread.sleep(2000);
		assertNull(Host.nextIntent());
		Thread.sleep(1500);
		Host.next(NavigationActivity.class);

		// A later launch does not import again.
		long texts = db.getTextDAO().countOf();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(texts, db.getTextDAO().countOf());
		assertEquals(1, downloads());
	}

	private static void notFirstRun() {
		// commit writes synchronously, so the flag is stored before the activity is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstRun", false).commit();
	}

	@Test
	public void noOptionsOrUnknownSplashOpensNavigationAtOnce() throws Exception {
		notFirstRun();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no global options row, setup already finishes the activity.
		assertTrue(main.isFinishing());
		Host.next(NavigationActivity.class);

		// Stores options whose splash names no drawable; the activity must still finish at once.
		HelperFactory.getHelper().getGlobalOptionsDao().create(new GlobalOptions("no_such_drawable"));
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.isFinishing());
		Host.next(NavigationActivity.class);
	}
}
