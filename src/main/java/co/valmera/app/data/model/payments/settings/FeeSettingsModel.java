package co.valmera.app.data.model.payments.settings;

/**
 * GET /fees/settings: the tutor's saved fee settings (null before any save).
 */
public class FeeSettingsModel {

    /**
     * getFeeSettings passes a null through. No default settings object is made here.
     */
    public FeeSettings feeSettings;

    public FeeSettings getFeeSettings() {
        return feeSettings;
    }
}
