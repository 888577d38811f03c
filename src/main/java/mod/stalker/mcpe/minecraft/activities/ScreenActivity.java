/*
 * Shows one stored screen and lets the user drill down through its tab items. onCreate loads the
 * Screen named by the "id_screen" extra, styles its background and description, and on first
 * creation calls changeFragment with the screen's own type and id. Each ContentFragment reloads
 * its Screen or TabItem from the database using the "id" argument and fills a vertical column
 * according to the "type" argument. Tapping a list item calls changeFragment again through
 * FragmentListener with the item's id, which pushes a new fragment onto the back stack so that
 * Back returns to the parent list. All lookups go through the helper held by HelperFactory.
 */
package mod.stalker.mcpe.minecraft.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Collections;
import java.util.List;

import mod.stalker.mcpe.minecraft.R;
import mod.stalker.mcpe.minecraft.db.DatabaseHelper;
import mod.stalker.mcpe.minecraft.db.enumerations.TypeTab;
import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;
import mod.stalker.mcpe.minecraft.db.tables.elements.Content;
import mod.stalker.mcpe.minecraft.db.tables.elements.TabItem;
import mod.stalker.mcpe.minecraft.db.tables.items.Image;
import mod.stalker.mcpe.minecraft.db.tables.items.Sound;
import mod.stalker.mcpe.minecraft.db.tables.items.Video;
import mod.stalker.mcpe.minecraft.db.tables.options.TextOptions;
import mod.stalker.mcpe.minecraft.db.tables.screens.Screen;
import mod.stalker.mcpe.minecraft.interfaces.FragmentListener;
import mod.stalker.mcpe.minecraft.interfaces.IAsyncTask;
import mod.stalker.mcpe.minecraft.models.rss.RSSEntry;
import mod.stalker.mcpe.minecraft.utils.RssAsyncTask;
import mod.stalker.mcpe.minecraft.utils.StyleUtils;

/**
 * Shows the screen named by "id_screen": its title, description and background, and its content
 * by type in a fragment; tab items of a list open their own content above it.
 */
public class ScreenActivity extends Activity implements FragmentListener {

	/**
	 * Loaded once in onCreate. changeFragment compares its id with the requested id, so it must be
	 * non-null by the time any fragment is opened.
	 */
	private Screen screen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_activity);
		TextView description = (TextView) findViewById(R.id.description);
		// Hidden by default. It is shown only when the screen has non-empty description text.
		description.setVisibility(View.GONE);

		try {
			// If the lookup throws, the exception is printed and screen stays null, which the
			// check below handles.
			screen = HelperFactory.getHelper().getScreenDao().getScreen(getIntent().getStringExtra("id_screen"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An unknown screen id leaves the screen empty.
		if (screen == null) {
			return;
		}
		StyleUtils.setBackground(findViewById(R.id.screenBackground), screen.getTypeBg(), screen.getValueBg());
		try {
			// Any exception while reading or styling the description is printed here, so the
			// background and content below still load.
			String text = screen.getDescription().getText();
			if (!TextUtils.isEmpty(text)) {
				description.setVisibility(View.VISIBLE);
				description.setText(text);
				TextOptions options = screen.getTextDescription();
				if (options != null) {
					StyleUtils.styleText(description, options.getColor(), options.getSize(), options.getFont());
				}
				StyleUtils.setBackground(description, screen.getTypeBgDescription(), screen.getValueBgDescription());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On recreation the fragment manager restores the existing fragment stack. Adding the root
		// fragment again would place a second copy on top of it.
		if (savedInstanceState == null) {
			// The root fragment is added without a back stack entry, so Back from it leaves the
			// activity.
			changeFragment(screen.getType(), false, screen.getTitle().getText(), screen.getScreenId());
		}
	}

	@Override
	public void changeFragment(String type, boolean withBack, String activityTitle, String item_parent_id) {
		Bundle args = new Bundle();
		args.putString("type", type);
		args.putString("title", activityTitle);
		args.putString("id", item_parent_id);
		// The screen's own id shows the screen's content, any other id a tab item's.
		args.putBoolean("screen", screen.getScreenId().equals(item_parent_id));
		ContentFragment fragment = new ContentFragment();
		fragment.setArguments(args);
		// replace swaps out whatever fragment is in screenContent. With withBack the transaction
		// is pushed, so Back restores the previous fragment and its arguments.
		FragmentTransaction transaction = getFragmentManager().beginTransaction().replace(R.id.screenContent, fragment);
		if (withBack) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	/**
	 * Content of one screen or tab item, laid out by its type.
	 */
	public static class ContentFragment extends Fragment implements IAsyncTask {

		/**
		 * onCreate sets exactly one of these two, chosen by the "screen" argument. If the lookup
		 * fails both stay null, and fill then adds nothing.
		 */
		private Screen screen;
		private TabItem tabItem;
		/**
		 * Every add* helper appends to this column. It is created in onCreateView, so those
		 * helpers must not run before it exists.
		 */
		private LinearLayout column;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			try {
				DatabaseHelper helper = HelperFactory.getHelper();
				if (getArguments().getBoolean("screen")) {
					screen = helper.getScreenDao().getScreen(getArguments().getString("id"));
				} else {
					tabItem = helper.getTabItemDao().getTab(getArguments().getString("id"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The mail app opens only on first creation, not when a restored fragment is
			// recreated. The URI is "mailto:" followed by value().
			if (savedInstanceState == null && TypeTab.MAIL.name().equals(getArguments().getString("type"))) {
				startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + value())));
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// The title is set each time the view is created. Because replace destroys the
			// previous fragment's view, popping back recreates that view and restores the parent's
			// title.
			getActivity().setTitle(getArguments().getString("title"));
			ScrollView view = new ScrollView(getActivity());
			column = new LinearLayout(getActivity());
			column.setOrientation(LinearLayout.VERTICAL);
			// Padding is given in raw pixels, not dp.
			column.setPadding(16, 16, 16, 16);
			view.addView(column);
			if (tabItem != null) {
				// Only tab items carry their own background here; a screen's background is set on
				// the activity layout in onCreate.
				StyleUtils.setBackground(view, tabItem.getTypeBg(), tabItem.getValueBg());
			}
			// Exceptions from fill are printed, and the column keeps whatever was added before the
			// failure.
			try {
				fill(getArguments().getString("type"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

		private void fill(String type) throws Exception {
			DatabaseHelper helper = HelperFactory.getHelper();
			// An empty type, or neither row loaded, leaves the column empty.
			if (TextUtils.isEmpty(type) || screen == null && tabItem == null) {
				return;
			}
			// valueOf throws for a name that is not a TypeTab constant; the caller catches it.
			switch (TypeTab.valueOf(type)) {
				case LIST:
					// A screen's top-level items come from the DAO by screen id, while a tab
					// item's children come from its own item collection.
					List<TabItem> items = screen != null ? helper.getTabItemDao().getTabsFromScreen(screen.getId()) : tabItem.getItems();
					for (TabItem item : items) {
						addItem(item);
					}
					break;
				case SINGLEPAGE:
				case CONTACTS:
					// SINGLEPAGE and CONTACTS render the same way: page contents for a screen, tab
					// item contents for a tab item.
					List<? extends Content> contents = screen != null ? helper.getPageContentDao().getPageContents(screen.getId())
							: helper.getTabContentsDao().getTabItemContents(tabItem.getId());
					for (Content content : contents) {
						addContent(content);
					}
					break;
				case IMAGE:
					List<Image> images = screen != null ? helper.getImageDao().getImagesFromScreen(screen.getId())
							: helper.getImageDao().getImagesFromTab(tabItem.getId());
					for (Image image : images) {
						addImage(image.getName());
					}
					break;
				case AUDIO:
					// Every stored sound is listed, whichever screen or tab is shown. A tap opens
					// MediaPlayerActivity with that sound's id.
					for (final Sound sound : helper.getSoundDao().getAllSounds()) {
						TextView text = addText(sound.getTitle().getText());
						text.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(getActivity(), MediaPlayerActivity.class);
								intent.putExtra(MediaPlayerActivity.SONG_ID, sound.getSoundId());
								startActivity(intent);
							}
						});
					}
					break;
				case VIDEO:
					// A screen shows all stored videos. A tab item shows the single video whose id
					// is the item's value, and the null check below skips it when no such video
					// exists.
					List<Video> videos = screen != null ? helper.getVideoDao().getAllVideos()
							: Collections.singletonList(helper.getVideoDao().getVideo(tabItem.getValue()));
					for (Video video : videos) {
						if (video != null) {
							addVideo(video);
						}
					}
					break;
				case RSS:
					// value() is passed to RssAsyncTask, which reports back through onLoadFinished
					// or onConnectionInternet once the fragment is already on screen.
					new RssAsyncTask(value(), this, getActivity()).execute();
					break;
				case MAIL:
					// The value is also shown as text, in addition to the mail intent started from
					// onCreate.
					addText(value());
					break;
			}
		}

		/**
		 * The value of the tab item; for a screen, the value of its first tab item.
		 */
		private String value() {
			if (tabItem != null) {
				return tabItem.getValue();
			}
			try {
				List<TabItem> items = HelperFactory.getHelper().getTabItemDao().getTabsFromScreen(screen.getId());
				// For a screen with no tab items this returns null.
				return items.isEmpty() ? null : items.get(0).getValue();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * Returns the view so callers can style it or attach a click. The addText(null) calls
		 * create placeholders that showText fills in or hides.
		 */
		private TextView addText(String text) {
			TextView view = new TextView(getActivity());
			view.setText(text);
			view.setPadding(8, 16, 8, 16);
			column.addView(view);
			return view;
		}

		private void addImage(String name) {
			ImageView view = new ImageView(getActivity());
			view.setAdjustViewBounds(true);
			// drawableId returns 0 for an empty or unknown name.
			view.setImageResource(StyleUtils.drawableId(getActivity(), name));
			column.addView(view);
		}

		/**
		 * Each item adds three rows in order: a button with its name, then its title and its
		 * description.
		 */
		private void addItem(final TabItem item) throws Exception {
			final String name = item.getName().getText();
			TextView button = addText(name);
			// The style is looked up by the item's style id. The item's own icon, when set, takes
			// the place of the style's icon.
			StyleUtils.styleButton(button, HelperFactory.getHelper().getButtonStyleDao().getButtonStyle(item.getStyle()), item.getIcon());
			// The title and description rows are hidden when the item has no options for them.
			StyleUtils.showText(addText(null), item.getTitle());
			StyleUtils.showText(addText(null), item.getDescription());
			// A tap pushes a child fragment onto the back stack. The item's name becomes the title
			// and the item's id is passed, which differs from the screen id, so the fragment loads
			// a TabItem.
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((FragmentListener) getActivity()).changeFragment(item.getType(), true, name, item.getIdTabItem());
				}
			});
		}

		/**
		 * Content of type "image" uses its value text as a drawable name. Any other type becomes
		 * styled text, and turns into a button when a style id is set.
		 */
		private void addContent(Content content) throws Exception {
			if ("image".equals(content.getType())) {
				addImage(content.getValue().getText());
				return;
			}
			TextView text = addText(content.getValue().getText());
			StyleUtils.styleText(text, content.getColor(), content.getSize(), content.getFont());
			if (!TextUtils.isEmpty(content.getStyle())) {
				StyleUtils.styleButton(text, HelperFactory.getHelper().getButtonStyleDao().getButtonStyle(content.getStyle()), null);
			}
		}

		/**
		 * Adds the title and description rows, then a VideoView that starts playing at once from
		 * the video's value parsed as a URI.
		 */
		private void addVideo(Video video) throws Exception {
			StyleUtils.showText(addText(null), video.getTitle());
			StyleUtils.showText(addText(null), video.getDescription());
			VideoView view = new VideoView(getActivity());
			// Without focus the video does not scroll its title out of sight.
			view.setFocusable(false);
			// The view has a fixed height of 400 pixels and the full column width.
			column.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
			view.setVideoURI(Uri.parse(video.getValue()));
			view.start();
		}

		@Override
		public void onLoadFinished(List<RSSEntry> list) {
			// The task can finish after the fragment has been detached; getActivity() is then null
			// and nothing is added.
			if (getActivity() == null) {
				return;
			}
			// Each entry adds a clickable 18sp title, then its date and description. Tapping the
			// title opens the entry's link with ACTION_VIEW.
			for (final RSSEntry entry : list) {
				TextView title = addText(entry.getTitle());
				title.setTextSize(18);
				addText(entry.getPubDate());
				addText(entry.getDescription());
				title.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entry.getLink())));
					}
				});
			}
		}

		@Override
		public void onConnectionInternet() {
			// The same detached check applies here before the no-connection message is added.
			if (getActivity() != null) {
				addText(getString(R.string.no_connection));
			}
		}
	}
}
