/*
 * Imports content.json from assets, read whole as UTF-8, into the database in a fixed order:
 * texts, global options, navigation and its items, screens with their contents, images and nested
 * tabs, then sounds, videos and button styles. Each parent row is created before its children so
 * they can refer to it. Every nested text options object is stored first through textOptions.
 * Required keys use getString and throw JSONException, which stops the import. Optional keys use
 * opt* and fall back to "" or 0.
 */
package mod.stalker.mcpe.minecraft.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

import mod.stalker.mcpe.minecraft.db.DatabaseHelper;
import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;
import mod.stalker.mcpe.minecraft.db.tables.elements.NavigationItem;
import mod.stalker.mcpe.minecraft.db.tables.elements.PageContent;
import mod.stalker.mcpe.minecraft.db.tables.elements.TabItem;
import mod.stalker.mcpe.minecraft.db.tables.elements.TabItemContent;
import mod.stalker.mcpe.minecraft.db.tables.items.Image;
import mod.stalker.mcpe.minecraft.db.tables.items.Sound;
import mod.stalker.mcpe.minecraft.db.tables.items.Text;
import mod.stalker.mcpe.minecraft.db.tables.items.Video;
import mod.stalker.mcpe.minecraft.db.tables.options.ButtonStyle;
import mod.stalker.mcpe.minecraft.db.tables.options.GlobalOptions;
import mod.stalker.mcpe.minecraft.db.tables.options.TextOptions;
import mod.stalker.mcpe.minecraft.db.tables.screens.Navigation;
import mod.stalker.mcpe.minecraft.db.tables.screens.Screen;

/**
 * Imports the app's content from the JSON asset into the database. Keys are the tables' column
 * names; rows that belong to another row (items, contents, images, tabs) are nested in it.
 */
public class JSONtoDB {

	private static final String FILE_NAME = "content.json";
	/**
	 * Keys of nested arrays that screens and tab items share.
	 */
	private static final String CONTENTS = "contents";
	private static final String IMAGES = "images";
	private static final String TABS = "tabs";

	private final Context context;
	/**
	 * Set at the start of convert and used by tabItems and textOptions, so those may only run
	 * during convert.
	 */
	private DatabaseHelper helper;

	public JSONtoDB(Context context) {
		this.context = context;
	}

	public void convert() throws IOException, JSONException, SQLException {
		helper = HelperFactory.getHelper();
		JSONObject root = new JSONObject(readAsset());

		// A missing "texts" array becomes empty through array(), so the loop runs zero times.
		JSONArray texts = array(root, "texts");
		for (int i = 0; i < texts.length(); i++) {
			JSONObject o = texts.getJSONObject(i);
			// textID is required. Language and text default to "".
			helper.getTextDAO().create(new Text(o.getString("textID"), o.optBoolean("default"),
					o.optString("language"), o.optString("text")));
		}

		JSONObject global = root.optJSONObject("global_options");
		if (global != null) {
			// Only the splash field is read from the constructor argument. Player text options are
			// stored separately.
			GlobalOptions options = new GlobalOptions(global.optString(GlobalOptions.NAME_FIELD_SPLASH));
			options.setPlayer_text(textOptions(global.optJSONObject(GlobalOptions.NAME_FIELD_PLAYER_TEXT)));
			helper.getGlobalOptionsDao().create(options);
		}

		JSONObject nav = root.optJSONObject("navigation");
		// Navigation is optional. It is created before its items because each item is built with a
		// reference to it.
		if (nav != null) {
			Navigation navigation = new Navigation();
			navigation.setEnabled(nav.optBoolean(Navigation.NAME_FIELD_ENABLED));
			navigation.setTypeBg(nav.optString(Navigation.NAME_FIELD_BACKGROUND_TYPE));
			navigation.setValueBg(nav.optString(Navigation.NAME_FIELD_BACKGROUND_VALUE));
			navigation.setType(nav.optString(Navigation.NAME_FIELD_TYPE));
			navigation.setDefaultPage(nav.optString(Navigation.NAME_FIELD_DEFAULT_PAGE));
			navigation.setLogo(nav.optString(Navigation.NAME_FIELD_LOGO));
			helper.getNavigationDao().create(navigation);
			JSONArray items = array(nav, "items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject o = items.getJSONObject(i);
				// The item keeps the target screen id as a string; RecyclerViewAdapter passes it
				// to openScreen.
				NavigationItem item = new NavigationItem(navigation, o.optString(NavigationItem.NAME_FIELD_SCREEN));
				item.setTitle(textOptions(o.optJSONObject(NavigationItem.NAME_FIELD_TITLE)));
				item.setImage(o.optString("image"));
				item.setColor(o.optString("color"));
				item.setPosition(o.optString("position"));
				helper.getNavigationItemDao().create(item);
			}
		}

		JSONArray screens = array(root, "screens");
		for (int i = 0; i < screens.length(); i++) {
			JSONObject o = screens.getJSONObject(i);
			// The screen id is required; every other field is optional.
			Screen screen = new Screen(o.getString(Screen.NAME_FIELD_ID), o.optString(Screen.NAME_FIELD_TYPE),
					o.optString(Screen.NAME_FIELD_TITLE), o.optString(Screen.NAME_FIELD_DESCRIPTION),
					o.optString(Screen.NAME_FIELD_BACKGROUND_TYPE), o.optString(Screen.NAME_FIELD_BACKGROUND_VALUE));
			// The description's text options are stored before the screen, so the screen refers to
			// a row that already exists.
			screen.setTextDescription(textOptions(o.optJSONObject(Screen.NAME_FIELD_TEXT_DESCRIPTION)));
			screen.setTextBgDescription(o.optString(Screen.NAME_FIELD_BACKGROUND_TYPE_DESCRIPTION),
					o.optString(Screen.NAME_FIELD_BACKGROUND_VALUE_DESCRIPTION));
			// The screen is created before its contents, images and tabs, which all reference it.
			helper.getScreenDao().create(screen);
			JSONArray contents = array(o, CONTENTS);
			for (int j = 0; j < contents.length(); j++) {
				JSONObject c = contents.getJSONObject(j);
				// A missing size gives 0, which StyleUtils.styleText treats as keeping the view's
				// own size.
				helper.getPageContentDao().create(new PageContent(screen, c.optString(PageContent.NAME_FIELD_TYPE),
						c.optString(PageContent.NAME_FIELD_VALUE), c.optString(PageContent.NAME_FIELD_FONT),
						c.optString(PageContent.NAME_FIELD_COLOR), c.optInt(PageContent.NAME_FIELD_SIZE), c.optString("style")));
			}
			JSONArray images = array(o, IMAGES);
			for (int j = 0; j < images.length(); j++) {
				helper.getImageDao().create(new Image(screen, images.getJSONObject(j).getString(Image.NAME_FIELD_NAME)));
			}
			// Top-level tabs are attached to the screen with a null parent.
			tabItems(array(o, TABS), screen, null);
		}

		JSONArray sounds = array(root, "sounds");
		for (int i = 0; i < sounds.length(); i++) {
			JSONObject o = sounds.getJSONObject(i);
			// The sound id and value are required; the title is optional.
			helper.getSoundDao().create(new Sound(o.getString(Sound.NAME_FIELD_ID), o.getString(Sound.NAME_FIELD_VALUE),
					o.optString(Sound.NAME_FIELD_TITLE)));
		}

		JSONArray videos = array(root, "videos");
		for (int i = 0; i < videos.length(); i++) {
			JSONObject o = videos.getJSONObject(i);
			// The video id and value are required. The value is later parsed as a URI by the video
			// view.
			Video video = new Video(o.getString(Video.NAME_FIELD_ID), o.getString(Video.NAME_FIELD_VALUE));
			video.setTitle(textOptions(o.optJSONObject(Video.NAME_FIELD_TITLE)));
			video.setDescription(textOptions(o.optJSONObject(Video.NAME_FIELD_DESCRIPTION)));
			helper.getVideoDao().create(video);
		}

		JSONArray styles = array(root, "button_styles");
		for (int i = 0; i < styles.length(); i++) {
			JSONObject o = styles.getJSONObject(i);
			// styleID is required. A missing radius gives 0, which means square corners.
			helper.getButtonStyleDao().create(new ButtonStyle(o.getString("styleID"), o.optString("text"),
					o.optString("font"), o.optInt("size"), o.optString("text_color"), o.optString("background"),
					o.optInt("radius"), o.optString("icon"), o.optString("position")));
		}
	}

	/**
	 * Tab items of a screen (parent null) or of a parent item (screen null), with their contents,
	 * images and child items.
	 */
	private void tabItems(JSONArray tabs, Screen screen, TabItem parent) throws JSONException, SQLException {
		// Recursion depth follows the JSON nesting. Each item is created before its contents,
		// images and children, which reference it.
		for (int i = 0; i < tabs.length(); i++) {
			JSONObject o = tabs.getJSONObject(i);
			// The id is required, so an item without it aborts the whole import.
			String id = o.getString(TabItem.NAME_FIELD_TITLE_ID);
			String type = o.optString(TabItem.NAME_FIELD_TYPE);
			String name = o.optString(TabItem.NAME_FIELD_NAME);
			String value = o.optString(TabItem.NAME_FIELD_VALUE);
			String icon = o.optString(TabItem.NAME_FIELD_ICON);
			String style = o.optString("style");
			// Exactly one owner is set: the screen for top-level items, the parent item for nested
			// ones.
			TabItem item = parent == null ? new TabItem(screen, id, type, name, value, icon, style)
					: new TabItem(parent, id, type, name, value, icon, style);
			item.setTitle(textOptions(o.optJSONObject(TabItem.NAME_FIELD_TITLE)));
			item.setDescription(textOptions(o.optJSONObject(TabItem.NAME_FIELD_DESCRIPTION)));
			item.setBg(o.optString(TabItem.NAME_FIELD_BACKGROUND_TYPE), o.optString(TabItem.NAME_FIELD_BACKGROUND_VALUE));
			helper.getTabItemDao().create(item);
			JSONArray contents = array(o, CONTENTS);
			for (int j = 0; j < contents.length(); j++) {
				JSONObject c = contents.getJSONObject(j);
				helper.getTabContentsDao().create(new TabItemContent(item, c.optString(TabItemContent.NAME_FIELD_TYPE),
						c.optString(TabItemContent.NAME_FIELD_VALUE), c.optString(TabItemContent.NAME_FIELD_FONT),
						c.optString(TabItemContent.NAME_FIELD_COLOR), c.optInt(TabItemContent.NAME_FIELD_SIZE), c.optString("style")));
			}
			JSONArray images = array(o, IMAGES);
			for (int j = 0; j < images.length(); j++) {
				helper.getImageDao().create(new Image(item, images.getJSONObject(j).getString(Image.NAME_FIELD_NAME)));
			}
			// Recurses with this item as parent. An item without a "tabs" array yields an empty
			// array and ends the recursion.
			tabItems(array(o, TABS), null, item);
		}
	}

	/**
	 * Stores a text options object and returns it with its id; null when the JSON has none.
	 */
	private TextOptions textOptions(JSONObject o) throws SQLException {
		// A null result makes StyleUtils.showText hide the matching view.
		if (o == null) {
			return null;
		}
		TextOptions options = new TextOptions(o.optString(TextOptions.NAME_FIELD_TEXT), o.optString(TextOptions.NAME_FIELD_FONT),
				o.optString(TextOptions.NAME_FIELD_COLOR), o.optInt(TextOptions.NAME_FIELD_SIZE));
		// The row is created before it is returned, so callers store a reference to a row that
		// already has its id.
		helper.getTextOptionsDao().create(options);
		return options;
	}

	private static JSONArray array(JSONObject o, String name) {
		JSONArray array = o.optJSONArray(name);
		// A missing key, or a value that is not an array, gives an empty array, so callers' loops
		// simply skip it.
		return array == null ? new JSONArray() : array;
	}

	private String readAsset() throws IOException {
		InputStream in = context.getAssets().open(FILE_NAME);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads in 4 KB chunks until read returns -1.
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// The text is decoded only after all bytes are collected, so a multi-byte UTF-8
			// character split across two chunks is still decoded correctly.
			return out.toString("UTF-8");
		} finally {
			// The stream is closed on success and on failure.
			in.close();
		}
	}
}
