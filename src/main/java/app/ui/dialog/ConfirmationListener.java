package app.ui.dialog;

/** The two answers of a confirmation dialog (the test screen's delete). */
public interface ConfirmationListener {
    /**
     * The user confirmed the delete.
     */
    void onConfirmed();

    void onCancelled();
}
