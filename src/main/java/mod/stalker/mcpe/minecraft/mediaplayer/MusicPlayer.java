/*
 * Plays a list of asset sounds on top of MediaPlayer and shows the current track in an ongoing
 * notification. init picks a track, reads its title, artist and cover through
 * MediaMetadataRetriever into the notification's RemoteViews, then prepares and starts it.
 * loadTrack does the same when next, back or completion moves the index, but it only starts
 * playback if the static started flag is set. Notification buttons send broadcasts that
 * SwitchButtonListener routes back through OnButtonsClickListener, and MusicPlayerListener hears
 * track and pause changes. Call setSounds and setMusicPlayerListener before any playback method,
 * because those methods index into sounds and call the listener directly.
 */
package mod.stalker.mcpe.minecraft.mediaplayer;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mod.stalker.mcpe.minecraft.R;
import mod.stalker.mcpe.minecraft.activities.MediaPlayerActivity;
import mod.stalker.mcpe.minecraft.db.tables.items.Sound;
import mod.stalker.mcpe.minecraft.interfaces.OnButtonsClickListener;

/**
 * Class for playing music.
 */
public class MusicPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener, OnButtonsClickListener {

    /**
     * Repeat modes; only SINGLE_TRACK_REPEATE switches MediaPlayer looping on, and any other value
     * behaves like NO_REPEATE in setRepeateMode but matches no case in onCompletion's switch.
     */
    public static final int NO_REPEATE = 0;
    public static final int SINGLE_TRACK_REPEATE = 1;
    public static final int REPEATE_ALL = 2;

    /**
     * Broadcast actions attached to the notification buttons and matched in
     * SwitchButtonListener.onReceive.
     */
    public static final String WIDGET_BUTTON = "mod.stalker.mcpe.minecraft.WIDGET_BUTTON";

    public static final String WIDGET_BUTTON_NEXT = "mod.stalker.mcpe.minecraft.WIDGET_BUTTON_NEXT";
    public static final String WIDGET_BUTTON_CLOSE = "mod.stalker.mcpe.minecraft.WIDGET_BUTTON_CLOSE";
    public static final String WIDGET_BUTTON_BACK = "mod.stalker.mcpe.minecraft.WIDGET_BUTTON_BACK";

    /**
     * "Artist - track" text used as the notification's content text and ticker; built by setName.
     */
    private String name;

    /**
     * Static, so the static receiver can read it to decide whether the play button pauses or
     * resumes; loadTrack also reads it to decide whether a newly loaded track starts playing.
     */
    private static boolean started;

    /**
     * Index into sounds of the loaded track; next and back wrap it around at both ends.
     */
    private int currentSound = 0;

    private NotificationManager mNotificationManager;
    private Notification musicNotification;
    /**
     * Expanded notification layout, edited in place by init, loadTrack, stop, pause, startPlay and
     * stopPlay, and reused by later notify calls.
     */
    private RemoteViews view;

    private MusicPlayerListener musicPlayerListener;

    /**
     * Opens MediaPlayerActivity on top of its parent stack when the notification body is tapped.
     */
    private PendingIntent resultPendingIntent;


    /**
     * Kept after each load so getMediaMetadataRetriever exposes the current track's metadata; the
     * previous one is released first.
     */
    private MediaMetadataRetriever mmr;

    private String track;
    private String artist;
    private int repeateMode = NO_REPEATE;
    public boolean shuffleEnabled = false;
    private List<Sound> sounds;
    private Random r = new Random();

    private final Context context;

    public MusicPlayer(Context context) {
        this.context = context;

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        sounds = new ArrayList<>();
        setLooping(false);
        setOnCompletionListener(this);

        // The receiver's listener is static, so the most recently constructed player is the one
        // the notification buttons control.
        SwitchButtonListener sw = new SwitchButtonListener();
        sw.setListener(this);
        IntentFilter filter = new IntentFilter();
        context.registerReceiver(sw, filter);

        Intent resultIntent = new Intent(context, MediaPlayerActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MediaPlayerActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        view = new RemoteViews(context.getPackageName(), R.layout.player_notification);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Looping already replays the track in this mode, so the index does not advance.
        if (repeateMode == SINGLE_TRACK_REPEATE) {
            return;
        }

        // Shuffle is checked before the repeat mode, so with shuffle on playback never stops at
        // the end of the list; the random pick can repeat the same index.
        if (shuffleEnabled) {
            currentSound = r.nextInt(sounds.size());

            try {
                loadTrack();
                musicPlayerListener.onTrackChanged();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }

        switch (repeateMode) {
            case NO_REPEATE:
                // Example with 3 sounds: index 1 becomes 2 and plays on, because started is still
                // true from start(); at index 2 the index wraps to 0 and started is cleared, so
                // track 0 is only prepared and playback stops.
                if (currentSound < sounds.size() - 1) {
                    currentSound++;
                    try {
                        loadTrack();
                        musicPlayerListener.onTrackChanged();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    currentSound = 0;
                    started = false;
                    try {
                        loadTrack();
                        musicPlayerListener.onTrackChanged();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REPEATE_ALL:
                // Same as above except started is left true at the wrap, so with 3 sounds index 2
                // goes to 0 and keeps playing.
                if (currentSound < sounds.size() - 1) {
                    currentSound++;
                    try {
                        loadTrack();
                        musicPlayerListener.onTrackChanged();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    currentSound = 0;
                    try {
                        loadTrack();
                        musicPlayerListener.onTrackChanged();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    public void setSounds(List<Sound> sounds) {
        // Keeps the given list itself; currentSound is not reset, so it should still be a valid
        // index for the new list.
        this.sounds = sounds;
    }

    public boolean isEmpty() {
        return sounds.size() == 0;
    }

    /**
     * Picks the first sound whose id matches; an unknown id leaves currentSound unchanged.
     */
    private void selectSound(String id) {
        for (int i = 0; i < sounds.size(); i++) {
            if (sounds.get(i).getSoundId().equals(id)) {
                currentSound = i;
                return;
            }
        }
    }

    /**
     * Method for loading new track.
     *
     * @throws IOException
     */
    private void loadTrack() throws IOException {
        // Each Sound's value is an asset path opened through AssetManager.openFd, so the file must
        // exist uncompressed in assets or an IOException is thrown.
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());
        if (mmr != null) {
            mmr.release();
        }
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(),
                afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        // reset() returns the player to the idle state, which setDataSource requires when a track
        // is already loaded.
        reset();
        setDataSource(afd.getFileDescriptor(),
                afd.getStartOffset(), afd.getLength());
        // The descriptor can be closed once the player has its data source; prepare() then loads
        // synchronously.
        afd.close();
        prepare();
        // Runs before the text views are filled below, so they show the "Unknown" defaults rather
        // than null.
        setName();

        byte[] artBytes = mmr.getEmbeddedPicture();
        Bitmap bm;

        if (artBytes != null) {
            InputStream is = new ByteArrayInputStream(artBytes);
            bm = BitmapFactory.decodeStream(is);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        } else {
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);
        // Switching tracks while paused stays paused; the notification is only re-posted when
        // start() runs.
        if (started)
            start();
    }

    /**
     * Method for initialisation and preparing music player for start playing.
     * Updates information in the notification and starts playing.
     *
     * @param soundId
     * @throws IOException
     */
    public void init(String soundId) throws IOException {
        // A null or empty id keeps the current index.
        if (!TextUtils.isEmpty(soundId)) {
            selectSound(soundId);
        }
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());
        if (mmr != null) {
            mmr.release();
        }
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(),
                afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);

        byte[] artBytes = mmr.getEmbeddedPicture();
        Bitmap bm;

        if (artBytes != null) {
            InputStream is = new ByteArrayInputStream(artBytes);
            bm = BitmapFactory.decodeStream(is);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        } else {
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);

        // Unlike loadTrack there is no reset() here, so the player must already be idle, for
        // example freshly constructed.
        setDataSource(afd.getFileDescriptor(),
                afd.getStartOffset(), afd.getLength());
        afd.close();
        prepare();
        setVolume(1, 1);
        // Runs after the text views were set above, so the notification text uses the raw metadata
        // while name gets the defaults.
        setName();
        start();
    }

    public MediaMetadataRetriever getMediaMetadataRetriever() {
        return mmr;
    }

    public void setMusicPlayerListener(MusicPlayerListener musicPlayerListener) {
        this.musicPlayerListener = musicPlayerListener;
    }

    /**
     * Method for building the display name from artist and track.
     */
    public void setName() {
        // Writes the defaults into the fields themselves; for example a null artist and the track
        // "Rain" give "Unknown artist - Rain".
        if (TextUtils.isEmpty(artist)) {
            artist = "Unknown artist";
        }
        if (TextUtils.isEmpty(track)) {
            track = "Unknown track";
        }
        name = artist + " - " + track;
    }

    public void setRepeateMode(int repeateMode) {
        this.repeateMode = repeateMode;
        switch (repeateMode) {
            case SINGLE_TRACK_REPEATE:
                setLooping(true);
                break;
            default:
                setLooping(false);
        }
    }

    public void enableShuffle(boolean enabled) {
        shuffleEnabled = enabled;
    }

    public boolean isShuffleEnabled() {
        return shuffleEnabled;
    }

    public int getRepeateMode() {
        return repeateMode;
    }

    /**
     * Every start posts a fresh notification with id 0, replacing any earlier one, then marks the
     * player as playing for the receiver's toggle.
     */
    @Override
    public void start() {
        super.start();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            addNotification();
        else
            addNotification16();
        started = true;
    }

    /**
     * All four broadcasts use request code 0 but differ by action, so Android keeps them as
     * separate PendingIntents.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addNotification16() {

        Intent intent = new Intent(WIDGET_BUTTON);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        view.setOnClickPendingIntent(R.id.notificationPlay, pendingIntent);

        intent = new Intent(WIDGET_BUTTON_NEXT);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        view.setOnClickPendingIntent(R.id.notificationNext, pendingIntent);

        intent = new Intent(WIDGET_BUTTON_CLOSE);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        view.setOnClickPendingIntent(R.id.notificationClose, pendingIntent);

        intent = new Intent(WIDGET_BUTTON_BACK);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        view.setOnClickPendingIntent(R.id.notificationBack, pendingIntent);

        musicNotification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.player)
                .setContentTitle("Now playing:")
                .setTicker(name)
                .setContentText(name)
                .setContentIntent(resultPendingIntent).setOngoing(true)
                .build();
        // While playing, the play button shows the pause image; stop, pause and stopPlay switch it
        // back.
        view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);

        // The custom layout is used only as the expanded view; the collapsed view uses the
        // builder's title and text.
        musicNotification.bigContentView = view;
        mNotificationManager.notify(0, musicNotification);
    }

    /**
     * Before Jelly Bean no custom layout is attached, so this notification has no control buttons.
     */
    private void addNotification() {

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.player)
                        .setContentTitle("Now playing:")
                        .setContentText(name)
                        .setOngoing(true);

        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify(0, mBuilder.build());
    }

    @Override
    public void stop() {
        // cancelAll removes every notification this app has posted, not only id 0.
        mNotificationManager.cancelAll();
        super.stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        started = false;

    }

    @Override
    public void pause() {
        // Used by the close button: it pauses playback and also removes the notification, unlike
        // stopPlay, which keeps it shown.
        mNotificationManager.cancelAll();
        super.pause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    @Override
    public void next() {
        if (shuffleEnabled) {
            currentSound = r.nextInt(sounds.size());
        } else {
            // Example with 3 sounds: index 2 wraps to 0.
            if (currentSound < sounds.size() - 1) {
                currentSound++;

            } else {

                currentSound = 0;
            }
        }
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The listener is told even when loadTrack threw, so it may read metadata from a track
        // that failed to load.
        musicPlayerListener.onTrackChanged();
    }

    @Override
    public void back() {
        if (shuffleEnabled) {
            currentSound = r.nextInt(sounds.size());
        } else {
            if (currentSound > 0) {
                currentSound--;
            } else {

                // Example with 3 sounds: index 0 wraps to 2.
                currentSound = sounds.size() - 1;
            }
        }
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayerListener.onTrackChanged();
    }

    @Override
    public void startPlay() {
        // Calls super.start to skip the overridden start, so the existing notification is only
        // re-posted with a new icon and not rebuilt; this requires an earlier start() to have
        // built musicNotification.
        super.start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }

        musicPlayerListener.onStateChanged(false);
        started = true;
    }

    @Override
    public void stopPlay() {
        // Pauses without cancelling the notification, so its play button can resume playback.
        super.pause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    /**
     * Class for receiving user's click on playing system widget.
     */
    public static class SwitchButtonListener extends BroadcastReceiver {
        /**
         * Static so the static receiver class can reach the player; setListener overwrites it.
         */
        private static OnButtonsClickListener clickListener;

        private static void setListener(OnButtonsClickListener clickListener) {
            SwitchButtonListener.clickListener = clickListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The main button toggles playback based on the player's static started flag, so it
            // pauses when playing and resumes otherwise.
            if (intent.getAction().equals(WIDGET_BUTTON)) {
                if (started) {
                    if (clickListener != null) {
                        clickListener.stopPlay();
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.startPlay();
                    }
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_NEXT)) {
                if (clickListener != null) {
                    clickListener.next();
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_BACK)) {
                if (clickListener != null) {
                    clickListener.back();
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_CLOSE)) {
                if (clickListener != null) {
                    clickListener.pause();
                }
            }
            Log.d("BUTTON_INTENT", intent.getAction());
        }
    }

    /**
     * Implement this interface if you need to listen to changes in sound player, such as state and currently playing.
     */
    public interface MusicPlayerListener {
        /**
         * isPaused is true from pause and stopPlay and false from startPlay.
         */
        void onStateChanged(boolean isPaused);

        void onTrackChanged();
    }
}
