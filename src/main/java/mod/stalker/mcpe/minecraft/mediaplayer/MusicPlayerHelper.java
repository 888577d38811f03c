/*
 * Holds one process-wide MusicPlayer in a static field; initMusicPlayer must run before the other
 * two methods, and calling it again replaces the stored player.
 */
package mod.stalker.mcpe.minecraft.mediaplayer;

import android.content.Context;

public class MusicPlayerHelper {

    private static MusicPlayer musicPlayer;

    public static void initMusicPlayer(Context context) {
        musicPlayer = new MusicPlayer(context);
    }

    public static MusicPlayer getMusicPlayer() {
        return musicPlayer;
    }

    public static void stopMusicPlayer() {
        musicPlayer.stop();
    }
}
