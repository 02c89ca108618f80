package co.valmera.app.data.model.credit;

/**
 * The value of a credit and how credits are earned and spent.
 */
public class CreditInfo {

    /**
     * Kept as text and never parsed to a number here.
     */
    public String creditValue;
    public String description;

    public String getCreditValue() {
        return creditValue;
    }

    public String getDescription() {
        return description;
    }
}
