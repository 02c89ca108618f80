package e.g.listener;

/**
 * Notified when the loading state changes.
 */
public interface LoadingStateListener {

    /**
     * True while a load is in progress, false once it ends.
     */
    void setLoading(boolean isLoading);

}
