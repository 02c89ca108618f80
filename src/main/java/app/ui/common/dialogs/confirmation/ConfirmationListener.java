package app.ui.common.dialogs.confirmation;

/**
 * The answers of the dialog that asks to verify a mobile number: go on (an OTP is sent) or not.
 */
public interface ConfirmationListener {

    /**
     * The user chose to verify the number.
     */
    void onSubmitMobile();

    void onClearMobile();
}
