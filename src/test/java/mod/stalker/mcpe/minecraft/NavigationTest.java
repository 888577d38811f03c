/*
 * Checks the navigation screen built from the imported content: the grid and list layouts, the
 * colours and images of its items, the screen an item opens, what a disabled navigation does, and
 * the timed interstitial while the screen lives and after it is destroyed.
 */
package mod.stalker.mcpe.minecraft;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import mod.stalker.mcpe.minecraft.activities.NavigationActivity;
import mod.stalker.mcpe.minecraft.activities.ScreenActivity;
import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;
import mod.stalker.mcpe.minecraft.db.tables.screens.Navigation;
import mod.stalker.mcpe.minecraft.utils.JSONtoDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Before
	public void importContent() throws Exception {
		new JSONtoDB(RuntimeEnvironment.getApplication()).convert();
	}

	/**
	 * The RecyclerView's first child is its column; each child of that column is one row of items.
	 */
	private static ViewGroup rows(NavigationActivity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.navigationRecyclerView)).getChildAt(0);
	}

	@Test
	public void gridShowsItemsAndOpensTheirScreens() {
		NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		assertEquals(Arrays.asList("Sections", "Contacts", "About", "News", "Music", "Videos", "Gallery", "Write to us"),
				Host.texts(activity.findViewById(R.id.navigationRecyclerView)));
		ViewGroup rows = rows(activity);
		// Eight items in four rows means two items per row in the grid layout.
		assertEquals(4, rows.getChildCount());
		// The first item of the first row: its background colour, its image at index 0 and its
		// title at index 1.
		ViewGroup first = (ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
		assertEquals(0xFF5C6BC0, ((ColorDrawable) first.getBackground()).getColor());
		assertEquals(R.drawable.item_image, shadowOf(((ImageView) first.getChildAt(0)).getDrawable()).getCreatedFromResId());
		TextView title = (TextView) first.getChildAt(1);
		assertEquals(0xFFFFFFFF, title.getCurrentTextColor());
		assertEquals(16, title.getTextSize(), 0.1);
		assertEquals(R.mipmap.nav_background, shadowOf(((ImageView) activity.findViewById(R.id.background)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.logo, shadowOf(((ImageView) activity.findViewById(R.id.logo)).getDrawable()).getCreatedFromResId());

		Host.tap(activity, "News");
		Intent intent = Host.nextIntent();
		assertEquals(ScreenActivity.class.getName(), intent.getComponent().getClassName());
		// News opens ScreenActivity with id_screen rss, while the navigation screen stays open.
		assertEquals("rss", intent.getStringExtra("id_screen"));
		assertFalse(activity.isFinishing());

		// Every three minutes a video ad is asked for; it fails here, so the interstitial shows.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.MINUTES);
		assertEquals(1, ShadowLog.getLogsForTag("Interstitial").size());
	}

	@Test
	public void listLaysOutOneItemARowAndDisabledOpensDefaultPage() throws Exception {
		// The type is changed in the database, so the next NavigationActivity built reads the list
		// layout; one item per row gives eight rows.
		Navigation navigation = HelperFactory.getHelper().getNavigationDao().getAllNavigations().get(0);
		navigation.setType("list");
		HelperFactory.getHelper().getNavigationDao().update(navigation);
		ActivityController<NavigationActivity> list = Robolectric.buildActivity(NavigationActivity.class).setup();
		assertEquals(8, rows(list.get()).getChildCount());
		list.destroy();

		// A disabled navigation finishes during setup and hands over to ScreenActivity with the
		// page screen instead.
		navigation.setEnabled(false);
		HelperFactory.getHelper().getNavigationDao().update(navigation);
		ActivityController<NavigationActivity> disabled = Robolectric.buildActivity(NavigationActivity.class).setup();
		assertTrue(disabled.get().isFinishing());
		assertEquals("page", Host.next(ScreenActivity.class).getIntent().getStringExtra("id_screen"));

		// Destroyed navigation screens show no more ads.
		disabled.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.MINUTES);
		assertEquals(0, ShadowLog.getLogsForTag("Interstitial").size());
	}
}
