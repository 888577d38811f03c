package mod.stalker.mcpe.minecraft.interfaces;

/**
 * Interface for communication between system button clicks and player button clicks.
 */
public interface OnButtonsClickListener {
    /**
     * Implemented by MusicPlayer; SwitchButtonListener forwards notification button clicks to
     * these methods.
     */
    void stopPlay();

    void startPlay();

    void next();

    void back();

    void pause();
}
