package co.valmera.app.data.model.enquiry;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of enquiries, with the statuses, follow-up types and sources of the institute (for the
 * filter and the create form).
 */
public class EnquiryListModel {
    /**
     * Has no default, so this stays null until filled; the lists inside it start empty.
     */
    public EnquiryModel enquiryModel;

    public EnquiryModel getEnquiryModel() {
        return enquiryModel;
    }

    public static class EnquiryModel {
        public List<Enquiry> enquiries = new ArrayList<>();
        public ArrayList<EnquiryStatus> statuses = new ArrayList<>();
        public ArrayList<EnquiryFollowup> followUps = new ArrayList<>();
        /**
         * Plain names as text, unlike statuses and follow-up types, which carry values.
         */
        public ArrayList<String> sources = new ArrayList<>();

        public List<Enquiry> getEnquiries() {
            return enquiries;
        }

        public ArrayList<EnquiryStatus> getStatuses() {
            return statuses;
        }

        public ArrayList<EnquiryFollowup> getFollowUps() {
            return followUps;
        }

        public ArrayList<String> getSources() {
            return sources;
        }
    }
}
