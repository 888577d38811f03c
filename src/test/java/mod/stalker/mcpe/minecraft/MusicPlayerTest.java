/*
 * Drives the music player through its screen and notification: setup imports the content, opens
 * First tune from the navigation and Music screens, and keeps the activity and the shared player
 * from MusicPlayerHelper. Robolectric's media shadow reports the given duration per track and
 * completes playback after it, so getDuration tells which track is loaded and idling the looper
 * plays a track to its end.
 */
package mod.stalker.mcpe.minecraft;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import mod.stalker.mcpe.minecraft.activities.MediaPlayerActivity;
import mod.stalker.mcpe.minecraft.activities.NavigationActivity;
import mod.stalker.mcpe.minecraft.activities.ScreenActivity;
import mod.stalker.mcpe.minecraft.mediaplayer.MusicPlayer;
import mod.stalker.mcpe.minecraft.mediaplayer.MusicPlayerHelper;
import mod.stalker.mcpe.minecraft.utils.JSONtoDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

	private MediaPlayerActivity activity;
	private MusicPlayer player;

	/**
	 * The host's media part: track N lasts N seconds, so the duration tells which track is loaded.
	 */
	@Before
	public void openFirstTune() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		new JSONtoDB(app).convert();
		final Map<DataSource, Integer> durations = new HashMap<>();
		for (int i = 1; i <= 3; i++) {
			try (AssetFileDescriptor afd = app.getAssets().openFd("sounds/track" + i + ".wav")) {
				// Keys each track by its offset in the assets; the transform below turns a
				// descriptor data source into the same asset@offset string, so the provider finds
				// its duration.
				durations.put(DataSource.toDataSource("asset@" + afd.getStartOffset()), i * 1000);
			}
		}
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durations.get(source), 0));
		// The player is kept in a static field; each test starts with a new one, as the app does.
		MusicPlayerHelper.initMusicPlayer(app);

		// Reaches the player as a user would: Music in the navigation grid, then First tune, which
		// starts MediaPlayerActivity.
		Host.tap(Robolectric.buildActivity(NavigationActivity.class).setup().get(), "Music");
		Host.tap(Host.next(ScreenActivity.class), "First tune");
		activity = Host.next(MediaPlayerActivity.class);
		player = MusicPlayerHelper.getMusicPlayer();
	}

	/**
	 * Gives the resource a view's background drawable came from, so button states are checked by
	 * id, such as pause_button_bg while playing.
	 */
	private int button(int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		Host.idle();
	}

	@Test
	public void playerPlaysPausesSkipsAndSeeks() {
		// First tune is track 1, 1000 ms, with no metadata, so the unknown title and artist show.
		assertTrue(player.isPlaying());
		assertEquals(1000, player.getDuration());
		assertEquals("Unknown track", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		assertEquals("Unknown artist", ((TextView) activity.findViewById(R.id.artist)).getText().toString());
		assertEquals(0xFF1A237E, ((TextView) activity.findViewById(R.id.title)).getCurrentTextColor());
		assertEquals(R.drawable.music_disk, shadowOf(((ImageView) activity.findViewById(R.id.cover)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.pause_button_bg, button(R.id.play));

		click(R.id.play);
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.play_button_bg, button(R.id.play));
		click(R.id.play);
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.pause_button_bg, button(R.id.play));

		// Back from track 1 wraps to track 3 (3000 ms); next wraps to track 1, and next again
		// reaches track 2 (2000 ms).
		click(R.id.back);
		assertEquals(3000, player.getDuration());
		click(R.id.next);
		assertEquals(1000, player.getDuration());
		click(R.id.next);
		assertEquals(2000, player.getDuration());
		assertTrue(player.isPlaying());

		SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekBar);
		// Max is the duration in seconds, 2 for 2000 ms, so progress 1 means 1000 ms and the time
		// reads 00:01 / 00:02.
		assertEquals(2, seekBar.getMax());
		seekBar.setProgress(1);
		// setProgress does not end a drag, so the stop-tracking callback is called directly to
		// make the seek.
		activity.onStopTrackingTouch(seekBar);
		Host.idle();
		assertEquals(1000, player.getCurrentPosition());
		assertEquals("00:01 / 00:02", ((TextView) activity.findViewById(R.id.time)).getText().toString());

		click(R.id.shuffle);
		assertTrue(player.isShuffleEnabled());
		assertEquals(R.drawable.shuffle_on_bg, button(R.id.shuffle));
		click(R.id.shuffle);
		assertFalse(player.isShuffleEnabled());
		assertEquals(R.drawable.shuffle_off, button(R.id.shuffle));
	}

	@Test
	public void repeatCyclesAndCompletionFollowsIt() {
		assertEquals(R.drawable.repeate_off, button(R.id.repeat));
		// Off: the next track plays; after the last one the first is loaded and stays paused.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(2000, player.getDuration());
		assertTrue(player.isPlaying());
		click(R.id.next);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(1000, player.getDuration());
		assertFalse(player.isPlaying());

		// Repeat cycles off, all, single track, off, and the button drawable follows each mode.
		click(R.id.repeat);
		assertEquals(MusicPlayer.REPEATE_ALL, player.getRepeateMode());
		assertEquals(R.drawable.repeate_bg, button(R.id.repeat));
		// Play resumes track 1 and back wraps to track 3; when it ends after 3000 ms, repeat all
		// starts track 1 again.
		click(R.id.play);
		click(R.id.back);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(1000, player.getDuration());
		assertTrue(player.isPlaying());

		click(R.id.repeat);
		assertEquals(MusicPlayer.SINGLE_TRACK_REPEATE, player.getRepeateMode());
		assertEquals(R.drawable.repeate_single_bg, button(R.id.repeat));
		// Single repeat sets looping on the player, so 1500 ms later, past track 1's end, the same
		// track is still playing.
		assertTrue(player.isLooping());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(1000, player.getDuration());
		assertTrue(player.isPlaying());

		click(R.id.repeat);
		assertEquals(MusicPlayer.NO_REPEATE, player.getRepeateMode());
		assertEquals(R.drawable.repeate_off, button(R.id.repeat));
		assertFalse(player.isLooping());
	}

	@Test
	public void destroyedScreenStopsPollingThePlayer() {
		// Next starts track 2 and play pauses it, so seekTo leaves its position at 1000 ms.
		click(R.id.next);
		click(R.id.play);
		// A second screen is built and destroyed; if it still polled the player, its bar would
		// move to 1 of 2.
		ActivityController<MediaPlayerActivity> screen = Robolectric.buildActivity(MediaPlayerActivity.class).setup();
		SeekBar seekBar = (SeekBar) screen.get().findViewById(R.id.seekBar);
		screen.destroy();
		player.seekTo(1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(0, seekBar.getProgress());
	}

	private static void press(String action) throws Exception {
		// FLAG_NO_CREATE gives null unless a broadcast PendingIntent for this action and request
		// code 0 already exists; send then delivers the broadcast.
		PendingIntent button = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, new Intent(action), PendingIntent.FLAG_NO_CREATE);
		assertNotNull(action, button);
		button.send();
		Host.idle();
	}

	@Test
	public void notificationButtonsActOnThePlayer() throws Exception {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).size());
		assertNotNull(shadowOf(manager).getNotification(0).bigContentView);

		press(MusicPlayer.WIDGET_BUTTON);
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.play_button_bg, button(R.id.play));
		press(MusicPlayer.WIDGET_BUTTON);
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.pause_button_bg, button(R.id.play));

		// From track 1, next gives track 2; two backs give track 1, then wrap to track 3.
		press(MusicPlayer.WIDGET_BUTTON_NEXT);
		assertEquals(2000, player.getDuration());
		press(MusicPlayer.WIDGET_BUTTON_BACK);
		press(MusicPlayer.WIDGET_BUTTON_BACK);
		assertEquals(3000, player.getDuration());

		// Close pauses the player, removes the notification and leaves the screen showing the play
		// drawable.
		press(MusicPlayer.WIDGET_BUTTON_CLOSE);
		assertFalse(player.isPlaying());
		assertEquals(0, shadowOf(manager).size());
		assertEquals(R.drawable.play_button_bg, button(R.id.play));
	}
}
