package co.valmera.app.data.model.enquiry;

import java.util.ArrayList;

/**
 * An enquiry's open follow-ups, with the institute's statuses and follow-up types that the detail
 * screen offers.
 */
public class EnquiryListActivityModel {
    /**
     * All three lists start empty, so they are never null unless a parser replaces them with null.
     */
    public ArrayList<EnquiryActivity> activities = new ArrayList<>();
    public ArrayList<EnquiryStatus> statuses = new ArrayList<>();
    public ArrayList<EnquiryFollowup> followUps = new ArrayList<>();

    public ArrayList<EnquiryActivity> getActivities() {
        return activities;
    }

    public ArrayList<EnquiryStatus> getStatuses() {
        return statuses;
    }

    public ArrayList<EnquiryFollowup> getFollowUps() {
        return followUps;
    }
}
