package mod.stalker.mcpe.minecraft.interfaces;

/**
 * Interface for changing fragments.
 */
public interface FragmentListener {

    /**
     * This method will change fragment.
     *
     * @param type           type of the new fragment.
     * @param withBack       whether the change can be navigated back from.
     * @param activityTitle  title of new fragment.
     * @param item_parent_id id of the parent item whose content is shown.
     */

    void changeFragment(String type, boolean withBack, String activityTitle, String item_parent_id);
}
