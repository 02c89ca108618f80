package co.valmera.app.data.model.videostore.overview;

/**
 * How a resold course's selling price splits (rupees).
 */
public class PriceBreakupModel {

    /**
     * Rupees, and every field may be null.
     */
    public Double sellingPrice;
    public Double yourShare;
    public Double ownerShare;
    public Double handlingCharges;
}
