/*
 * Exercises ScreenActivity as navigation opens it: nested lists with fragment back navigation,
 * localized texts, pages, music, video and mail items, and an unknown screen id. Each test imports
 * the content, builds a fresh navigation screen per open and reads the visible texts of
 * screenContent in layout order. The default locale is global to the JVM, so it is saved per
 * instance and restored after each test.
 */
package mod.stalker.mcpe.minecraft;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import mod.stalker.mcpe.minecraft.activities.MediaPlayerActivity;
import mod.stalker.mcpe.minecraft.activities.NavigationActivity;
import mod.stalker.mcpe.minecraft.activities.ScreenActivity;
import mod.stalker.mcpe.minecraft.utils.JSONtoDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	private final Locale locale = Locale.getDefault();

	@Before
	public void importContent() throws Exception {
		new JSONtoDB(RuntimeEnvironment.getApplication()).convert();
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/** Opens the screen of a navigation item, as a tap on it does. */
	private static ScreenActivity open(String item) {
		NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		Host.tap(navigation, item);
		return Host.next(ScreenActivity.class);
	}

	private static List<String> content(ScreenActivity activity) {
		return Host.texts(activity.findViewById(R.id.screenContent));
	}

	@Test
	public void listOpensItemsAndTheirContentAndBackReturns() {
		// Sections shows its description and two items, each followed by Tap to open; item titles
		// are white on a background with a 12 px corner radius.
		ScreenActivity activity = open("Sections");
		assertEquals("Sections", activity.getTitle());
		TextView description = (TextView) activity.findViewById(R.id.description);
		assertEquals("Everything about the game", description.getText().toString());
		assertEquals(0xFFFFFFFF, description.getCurrentTextColor());
		assertEquals(Arrays.asList("About", "Tap to open", "More", "Tap to open"), content(activity));
		TextView about = Host.find(activity.findViewById(R.id.screenContent), "About");
		assertEquals(0xFFFFFFFF, about.getCurrentTextColor());
		assertEquals(12, ((GradientDrawable) about.getBackground()).getCornerRadius(), 0.1);

		// More and Gallery are each opened in place, so the title changes and each pop of the
		// fragment back stack goes one level back.
		Host.tap(activity, "More");
		assertEquals("More", activity.getTitle());
		assertEquals(Arrays.asList("Gallery", "Videos", "News", "Write to us"), content(activity));
		Host.tap(activity, "Gallery");
		assertEquals("Gallery", activity.getTitle());

		assertTrue(activity.getFragmentManager().popBackStackImmediate());
		assertEquals(Arrays.asList("Gallery", "Videos", "News", "Write to us"), content(activity));
		assertTrue(activity.getFragmentManager().popBackStackImmediate());
		assertEquals("Sections", activity.getTitle());
		assertEquals(Arrays.asList("About", "Tap to open", "More", "Tap to open"), content(activity));
	}

	@Test
	public void textsFollowDeviceLanguageThenDefaultThenKey() {
		// With Russian, items that have Russian text show it and the third falls back to its
		// default; in German all defaults show.
		Locale.setDefault(new Locale("ru"));
		assertEquals(Arrays.asList("Первая мелодия", "Вторая мелодия", "Third tune"), content(open("Музыка")));
		Locale.setDefault(Locale.GERMAN);
		assertEquals(Arrays.asList("First tune", "Second tune", "Third tune"), content(open("Music")));
	}

	@Test
	public void contentShowsByType() {
		ScreenActivity page = open("About");
		assertEquals(Collections.singletonList("This app gathers guides, news and music."), content(page));
		// The image sits after the text in the same column, at index 1.
		ViewGroup column = (ViewGroup) Host.find(page.findViewById(R.id.screenContent), "This app gathers guides, news and music.").getParent();
		assertEquals(R.drawable.picture_two, shadowOf(((ImageView) column.getChildAt(1)).getDrawable()).getCreatedFromResId());

		// A styled row with no text of its own shows the style's text.
		assertEquals(Arrays.asList("support@example.com", "Open"), content(open("Contacts")));

		// A tune item starts MediaPlayerActivity with its song id, s2 for the second tune.
		Host.tap(open("Music"), "Second tune");
		Intent player = Host.nextIntent();
		assertEquals(MediaPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("s2", player.getStringExtra(MediaPlayerActivity.SONG_ID));

		ScreenActivity videos = open("Videos");
		assertEquals(Arrays.asList("Intro", "Everything about the game"), content(videos));
		// The video is the third child of the title's parent; its URI names the raw resource
		// intro, and START shows playback was started.
		VideoView video = (VideoView) ((ViewGroup) Host.find(videos.findViewById(R.id.screenContent), "Intro").getParent()).getChildAt(2);
		assertEquals("android.resource://mod.stalker.mcpe.minecraft/raw/intro", shadowOf(video).getVideoURIString());
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

		// Opening Write to us hands over at once through ACTION_SENDTO with a mailto URI.
		open("Write to us");
		Intent mail = Host.nextIntent();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:support@example.com", mail.getDataString());
	}

	@Test
	public void unknownScreenStaysEmpty() {
		// An id with no screen in the content gives an empty screen rather than a failure.
		ScreenActivity activity = Host.start(ScreenActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ScreenActivity.class).putExtra("id_screen", "nope"));
		assertEquals(Collections.emptyList(), content(activity));
	}
}
