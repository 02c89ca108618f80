/*
 * Wraps a list of history entries that starts as an empty list, so iterating it right after
 * construction is safe.
 */
package co.valmera.app.data.model.enquiry;

import java.util.ArrayList;

/**
 * One page of an enquiry's history.
 */
public class EnquiryHistoryList {
    public ArrayList<EnquiryHistory> enquiryHistoryList = new ArrayList<>();

    public ArrayList<EnquiryHistory> getEnquiryHistoryList() {
        return enquiryHistoryList;
    }
}
