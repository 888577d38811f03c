package mod.stalker.mcpe.minecraft.interfaces;

/**
 * Interface for opening screens from the navigation.
 */
public interface NavigationListener {


    /**
     * Opens the screen with the given id; isDefault says whether it is the default page that
     * replaces the navigation.
     */
    void openScreen(String id, boolean isDefault);
}
