/*
 * Screen for a music player shared through MusicPlayerHelper. onCreate creates the player if
 * needed, loads every sound into it when it is empty, and restarts playback on the SONG_ID extra
 * when one is given. It then binds the buttons, styles the labels from the first GlobalOptions
 * row, shows the player's repeat and shuffle state, and calls initPlayer before startListener. The
 * activity registers as the player's listener, so a track change reruns initPlayer and a pause or
 * resume swaps the play button image. The seek bar counts whole seconds: a polling loop moves it,
 * and releasing the thumb seeks the player.
 */
package mod.stalker.mcpe.minecraft.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import mod.stalker.mcpe.minecraft.R;
import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;
import mod.stalker.mcpe.minecraft.db.tables.options.GlobalOptions;
import mod.stalker.mcpe.minecraft.db.tables.options.TextOptions;
import mod.stalker.mcpe.minecraft.mediaplayer.MusicPlayer;
import mod.stalker.mcpe.minecraft.mediaplayer.MusicPlayerHelper;

public class MediaPlayerActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		MusicPlayer.MusicPlayerListener {

	/**
	 * Intent extra key whose string value is passed to MusicPlayer.init.
	 */
	public static String SONG_ID = "SONG_ID";
	private static final String TIME_FORMAT = "mm:ss";

	private TextView artistText;
	private TextView titleText;
	private MusicPlayer musicPlayer;
	private SeekBar seekBar;
	private Button repeate;
	private Button shuffle;
	private Button play;
	private TextView time;
	private Handler mHandler = new Handler();
	/**
	 * True while the user drags the seek bar thumb, so the polling loop does not overwrite the
	 * dragged position.
	 */
	private boolean startedTracking;
	/**
	 * Total length formatted by initPlayer, appended after the elapsed time in the time label.
	 */
	private String duration;
	private SimpleDateFormat sdf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_activity);
		sdf = new SimpleDateFormat(TIME_FORMAT);
		// Formatting in UTC keeps the local zone offset out of the result, so a millisecond count
		// reads as elapsed time; for example 83000 ms formats as "01:23".
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

		// The player instance is shared and built from the application context the first time any
		// screen needs it.
		if (MusicPlayerHelper.getMusicPlayer() == null) {
			MusicPlayerHelper.initMusicPlayer(getApplicationContext());
		}
		musicPlayer = MusicPlayerHelper.getMusicPlayer();

		// Sounds are loaded only when the player holds none. A failed load is only logged.
		if (musicPlayer.isEmpty()) {
			try {
				musicPlayer.setSounds(HelperFactory.getHelper().getSoundDao().getAllSounds());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			try {
				// Both branches reset the player and init it with the extra's song; a playing
				// track is stopped first. Playback then starts either way, and an IOException is
				// only logged.
				if (!musicPlayer.isPlaying()) {
					musicPlayer.reset();
					musicPlayer.init(extras.getString(SONG_ID));
				} else {
					musicPlayer.stop();
					musicPlayer.reset();
					musicPlayer.init(extras.getString(SONG_ID));
				}
				musicPlayer.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		musicPlayer.setMusicPlayerListener(this);

		seekBar = (SeekBar) findViewById(R.id.seekBar);
		time = (TextView) findViewById(R.id.time);
		play = (Button) findViewById(R.id.play);
		repeate = (Button) findViewById(R.id.repeat);
		shuffle = (Button) findViewById(R.id.shuffle);
		titleText = (TextView) findViewById(R.id.title);
		artistText = (TextView) findViewById(R.id.artist);
		play.setOnClickListener(this);
		repeate.setOnClickListener(this);
		shuffle.setOnClickListener(this);

		try {
			List<GlobalOptions> optionsList = HelperFactory.getHelper().getGlobalOptionsDao().getAllGlobalOptions();
			// With no options row the labels keep their layout styling.
			if (optionsList.size() != 0) {
				initText(optionsList.get(0).getPlayerText());
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		findViewById(R.id.next).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);

		// The button image is set from the mode the shared player already holds, which may come
		// from an earlier visit to this screen.
		switch (musicPlayer.getRepeateMode()) {
			case MusicPlayer.NO_REPEATE:
				repeate.setBackgroundResource(R.drawable.repeate_off);
				break;
			case MusicPlayer.SINGLE_TRACK_REPEATE:
				repeate.setBackgroundResource(R.drawable.repeate_single_bg);
				break;
			case MusicPlayer.REPEATE_ALL:
				repeate.setBackgroundResource(R.drawable.repeate_bg);
				break;
		}

		if (musicPlayer.isShuffleEnabled()) {
			shuffle.setBackgroundResource(R.drawable.shuffle_on_bg);
		} else {
			shuffle.setBackgroundResource(R.drawable.shuffle_off);
		}
		// initPlayer must run first: it sets duration, which startListener puts in its first
		// label, and the seek bar max.
		initPlayer();
		startListener();
	}

	/**
	 * Color and font are each applied only when non-empty. An unparsable color or a missing font
	 * asset throws out to the catch in onCreate, which only logs it.
	 */
	private void initText(TextOptions textOptions) {
		if (textOptions != null) {
			if (!TextUtils.isEmpty(textOptions.getColor())) {
				artistText.setTextColor(Color.parseColor(textOptions.getColor()));
				titleText.setTextColor(Color.parseColor(textOptions.getColor()));
				time.setTextColor(Color.parseColor(textOptions.getColor()));
			}

			if (!TextUtils.isEmpty(textOptions.getFont())) {
				Typeface myTypeface = Typeface.createFromAsset(getAssets(),textOptions.getFont());
				artistText.setTypeface(myTypeface);
				titleText.setTypeface(myTypeface);
				time.setTypeface(myTypeface);
			}
		}
	}

	/**
	 * Polls the position once a second and moves the seek bar in whole seconds, except while the
	 * user is dragging. The loop reposts itself until the activity is destroyed.
	 */
	private void startListener() {
		// The label starts as "00:00 / " followed by the duration.
		time.setText(sdf.format(new Date(0)) + " / " + duration);
		// Called from onCreate on the UI thread, the runnable runs at once. Its reposts go through
		// mHandler, which was created on the main thread, so every tick also runs there.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (musicPlayer != null) {
					if (!startedTracking) {
						// The position is in milliseconds and the bar in seconds; for example
						// 61500 ms sets progress 61.
						seekBar.setProgress(musicPlayer.getCurrentPosition() / 1000);
					}
					mHandler.postDelayed(this, 1000);
				}
			}
		});


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing all pending callbacks drops the next polling tick.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.play:
				if (musicPlayer.isPlaying()) {
					musicPlayer.pause();
					play.setBackgroundResource(R.drawable.play_button_bg);
				} else {
					musicPlayer.start();
					play.setBackgroundResource(R.drawable.pause_button_bg);
				}
				break;
			case R.id.next:
				musicPlayer.next();
				break;
			case R.id.back:
				musicPlayer.back();
				break;
			case R.id.shuffle:
				musicPlayer.enableShuffle(!musicPlayer.isShuffleEnabled());
				if (musicPlayer.isShuffleEnabled()) {
					shuffle.setBackgroundResource(R.drawable.shuffle_on_bg);
				} else {
					shuffle.setBackgroundResource(R.drawable.shuffle_off);
				}
				break;
			case R.id.repeat:
				// Each press cycles NO_REPEATE to REPEATE_ALL, to SINGLE_TRACK_REPEATE, and back
				// to NO_REPEATE, with the matching button image.
				switch (musicPlayer.getRepeateMode()) {
					case MusicPlayer.NO_REPEATE:
						musicPlayer.setRepeateMode(MusicPlayer.REPEATE_ALL);
						repeate.setBackgroundResource(R.drawable.repeate_bg);
						break;
					case MusicPlayer.SINGLE_TRACK_REPEATE:
						musicPlayer.setRepeateMode(MusicPlayer.NO_REPEATE);
						repeate.setBackgroundResource(R.drawable.repeate_off);
						break;
					case MusicPlayer.REPEATE_ALL:
						musicPlayer.setRepeateMode(MusicPlayer.SINGLE_TRACK_REPEATE);
						repeate.setBackgroundResource(R.drawable.repeate_single_bg);
						break;
				}
				break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Fires for user drags and for polling updates alike, so the label follows both. Progress
		// is in seconds; for example 75 becomes 75000 ms and shows "01:15".
		time.setText(sdf.format(new Date(progress * 1000)) + " / " + duration);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		startedTracking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// A playing track is paused around the seek and then restarted. A paused track only seeks,
		// so it stays paused. startedTracking is cleared afterwards so polling takes over again.
		if (musicPlayer.isPlaying()) {
			musicPlayer.pause();
			musicPlayer.seekTo(seekBar.getProgress() * 1000);
			musicPlayer.start();
		} else {
			musicPlayer.seekTo(seekBar.getProgress() * 1000);
		}
		startedTracking = false;
	}

	public void initPlayer() {
		// Both values come from the duration in milliseconds; for example 185000 ms gives the
		// label "03:05" and a seek bar max of 185.
		duration = sdf.format(new Date(musicPlayer.getDuration()));
		ImageView imageView = (ImageView) findViewById(R.id.cover);
		try {
			// Any metadata failure is caught and only logged. The title, artist and cover then
			// keep their previous values, while the play button and seek bar below are still
			// updated.
			MediaMetadataRetriever mmr = musicPlayer.getMediaMetadataRetriever();
			String track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
			String artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
			if (TextUtils.isEmpty(artist)) {
				artist = "Unknown artist";
			}
			if (TextUtils.isEmpty(track)) {
				track = "Unknown track";
			}
			byte[] artBytes = mmr.getEmbeddedPicture();
			// Embedded art is cropped to fill the view. Without it, a disk drawable is fitted
			// inside the view.
			if (artBytes != null) {
				InputStream is = new ByteArrayInputStream(artBytes);
				Bitmap bm = BitmapFactory.decodeStream(is);
				imageView.setImageBitmap(bm);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.music_disk));
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
			titleText.setText(track);
			artistText.setText(artist);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (musicPlayer.isPlaying()) {
			play.setBackgroundResource(R.drawable.pause_button_bg);
		} else {
			play.setBackgroundResource(R.drawable.play_button_bg);
		}
		seekBar.setMax(musicPlayer.getDuration() / 1000);
		// Attaching the listener after setMax means this activity starts getting seek bar
		// callbacks only after the first initPlayer.
		seekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onTrackChanged() {
		initPlayer();
	}

	@Override
	public void onStateChanged(boolean isPause) {
		if (isPause) {
			play.setBackgroundResource(R.drawable.play_button_bg);
		} else {
			play.setBackgroundResource(R.drawable.pause_button_bg);
		}
	}
}
