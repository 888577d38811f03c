/*
 * Covers the RSS path from parsing to display: RSSParser turns a feed into entries, and the News
 * screen, reached through Sections and More, loads the feed from the URL stored on the more_rss
 * tab item. The feed is a file in a temporary folder, so no network is used, and the tests idle
 * the main looper while the load runs off it.
 */
package mod.stalker.mcpe.minecraft;

import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import mod.stalker.mcpe.minecraft.activities.NavigationActivity;
import mod.stalker.mcpe.minecraft.activities.ScreenActivity;
import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;
import mod.stalker.mcpe.minecraft.db.tables.elements.TabItem;
import mod.stalker.mcpe.minecraft.models.rss.RSSEntry;
import mod.stalker.mcpe.minecraft.utils.JSONtoDB;
import mod.stalker.mcpe.minecraft.utils.RSSParser;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RssTest {

	/**
	 * The second item has no pubDate and its description is CDATA holding a raw ampersand, which
	 * must arrive as plain text.
	 */
	private static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Feed</title><link>http://feed</link>"
			+ "<item><title>First</title><link>http://feed/1</link><description>One</description><pubDate>Mon, 07 Dec 2026</pubDate></item>"
			+ "<item><title>Second</title><link>http://feed/2</link><description><![CDATA[Two & more]]></description></item>"
			+ "</channel></rss>";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void importContent() throws Exception {
		new JSONtoDB(RuntimeEnvironment.getApplication()).convert();
	}

	@Test
	public void parserKeepsItemsInOrderAndSkipsTheChannel() throws Exception {
		List<RSSEntry> entries = new RSSParser().parse(new InputSource(new StringReader(FEED)));
		assertEquals(2, entries.size());
		assertEquals("First", entries.get(0).getTitle());
		assertEquals("http://feed/1", entries.get(0).getLink());
		assertEquals("One", entries.get(0).getDescription());
		assertEquals("Mon, 07 Dec 2026", entries.get(0).getPubDate());
		assertEquals("Two & more", entries.get(1).getDescription());
	}

	/** Points the RSS item at the URL, then opens it from navigation and waits for the feed. */
	private static ScreenActivity openFeed(String url, String expected) throws Exception {
		// The tab item's value is the feed URL; it is saved before the screen is built so the News
		// tab reads the new one.
		TabItem item = HelperFactory.getHelper().getTabItemDao().getTab("more_rss");
		item.setValue(url);
		HelperFactory.getHelper().getTabItemDao().update(item);
		Host.tap(Robolectric.buildActivity(NavigationActivity.class).setup().get(), "Sections");
		ScreenActivity activity = Host.next(ScreenActivity.class);
		Host.tap(activity, "More");
		Host.tap(activity, "News");
		// Polls up to 100 times 50 ms, about five seconds, until the expected text shows; each
		// idle runs what the background load posted.
		for (int i = 0; i < 100 && Host.find(activity.findViewById(R.id.screenContent), expected) == null; i++) {
			Thread.sleep(50);
			Host.idle();
		}
		return activity;
	}

	@Test
	public void feedEntriesShowAndOpenTheirLink() throws Exception {
		File feed = folder.newFile("feed.xml");
		Files.write(feed.toPath(), FEED.getBytes("UTF-8"));
		ScreenActivity activity = openFeed(feed.toURI().toString(), "Second");
		// The second entry has no date, so five texts show: title, date and description, then
		// title and description.
		assertEquals(Arrays.asList("First", "Mon, 07 Dec 2026", "One", "Second", "Two & more"),
				Host.texts(activity.findViewById(R.id.screenContent)));
		Host.tap(activity, "Second");
		// Tapping an entry asks for ACTION_VIEW on its link.
		Intent link = Host.nextIntent();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://feed/2", link.getDataString());
	}

	@Test
	public void unreadableFeedShowsNoConnection() throws Exception {
		// A file URI to a missing file makes the load fail, and the screen shows only the
		// no-connection text.
		ScreenActivity activity = openFeed(new File(folder.getRoot(), "missing.xml").toURI().toString(), "No internet connection");
		assertEquals(Arrays.asList("No internet connection"), Host.texts(activity.findViewById(R.id.screenContent)));
	}
}
