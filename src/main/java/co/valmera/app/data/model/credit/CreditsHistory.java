/*
 * Holds a title, a credit amount and a creation time, all as strings; the credit amount is not
 * stored as a number.
 */
package co.valmera.app.data.model.credit;

/**
 * One earning or spending of credits.
 */
public class CreditsHistory {

    public String title;
    public String credits;
    public String createdAt;

    public String getTitle() {
        return title;
    }

    public String getCredits() {
        return credits;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
