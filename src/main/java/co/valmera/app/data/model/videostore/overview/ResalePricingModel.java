package co.valmera.app.data.model.videostore.overview;

/**
 * The terms on which a course may be resold: its lowest price (rupees) and the owner's share
 * (percent).
 */
public class ResalePricingModel {

    public Double minPrice;
    /**
     * A percent, so 30.0 means 30 rupees of every 100 go to the owner.
     */
    public Double priceShare;
    public String description;
}
