package co.valmera.app.data.model.credit;

/**
 * Answer of GET /credits/info: what credits are worth.
 */
public class CreditInfoModel {

    /**
     * Has no default, so this stays null unless filled, and getCreditInfo returns it unguarded.
     */
    public CreditInfo creditInfo;

    public CreditInfo getCreditInfo() {
        return creditInfo;
    }
}
