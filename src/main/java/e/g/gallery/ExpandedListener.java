package e.g.gallery;

/**
 * Interface used to signal that the input is expanded in a full screen activity.
 */
public interface ExpandedListener {

    /**
     * Called before the full screen activity is started.
     */
    void onInputExpanded();

}
