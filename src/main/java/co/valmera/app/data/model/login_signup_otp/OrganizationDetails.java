package co.valmera.app.data.model.login_signup_otp;

/**
 * The institute's settings: isResourcesFeature is STATUS.YES when batches have a resources tab.
 */
public class OrganizationDetails {

    /**
     * Compare this with STATUS.YES rather than a literal. It is 0 when not set.
     */
    public int isResourcesFeature;

    public int getIsResourcesFeature() {
        return isResourcesFeature;
    }
}
