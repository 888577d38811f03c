package mod.stalker.mcpe.minecraft.interfaces;

/**
 * Interface for changing fragments.
 */
public interface NavigationListener {


    /**
     * Opens the screen of the given type; withBack says whether the change can be navigated back
     * from.
     */
    void openScreen(String type, boolean withBack);
}
