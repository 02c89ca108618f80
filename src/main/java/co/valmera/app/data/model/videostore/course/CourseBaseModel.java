package co.valmera.app.data.model.videostore.course;

/**
 * A course as the store lists it. The flags are 1 (yes) / 0 (no); isPurchased is -1 when buying
 * does not apply (the user's own course). Prices are in rupees; expiresAt is a GMT time
 * (yyyy-MM-dd'T'HH:mm:ss.SSS'Z').
 */
public class CourseBaseModel {

    public int id;
    public String name;
    public String thumbnail;
    public String courseDescription;
    public int isNew;
    public int freeResources;
    /**
     * In rupees, as a float.
     */
    public float price;
    public float discount;
    /**
     * -1 when buying does not apply. Test it with == 1, not != 0.
     */
    public int isPurchased;
    public int isReselling;
    /**
     * Boxed flags may be null, unlike the int flags.
     */
    public Integer isGlobal;
    public Integer isLifetime;
    /**
     * GMT time text in the pattern given above. Parse it with a UTC zone.
     */
    public String expiresAt;
    public Integer isRevoked;
    public int isPublished;
}
