/*
 * Adds a tutor's id, a premium status code and a premium expiry to the shared login fields.
 * parseLoginDetails picks this class for the tutor role value.
 */
package co.valmera.app.data.model.login_signup_otp;

public class TutorLoginDetails extends UserLoginDetails {

    public int tutorId;
    public int premiumStatus;
    /**
     * Kept as text exactly as received; nothing in this class parses it into a date.
     */
    public String premiumExpiry;

    public int getTutorId() {
        return tutorId;
    }

    public void setTutorId(int tutorId) {
        this.tutorId = tutorId;
    }

    public int getPremiumStatus() {
        return premiumStatus;
    }

    public void setPremiumStatus(int premiumStatus) {
        this.premiumStatus = premiumStatus;
    }

    public String getPremiumExpiry() {
        return premiumExpiry;
    }

    public void setPremiumExpiry(String premiumExpiry) {
        this.premiumExpiry = premiumExpiry;
    }
}
