package co.valmera.app.data.model.credit;

import java.util.ArrayList;

/**
 * Answer of GET credits: the total credits and one page of their history.
 */
public class CreditsModel {

    public Credit credit;

    public Credit getCredit() {
        return credit;
    }

    public static class Credit {
        /**
         * totalCredits is text, like each entry's credits. creditsHistory has no default list and
         * is null until filled.
         */
        public String totalCredits;
        public ArrayList<CreditsHistory> creditsHistory;

        public String getTotalCredits() {
            return totalCredits;
        }

        public ArrayList<CreditsHistory> getCreditsHistory() {
            return creditsHistory;
        }
    }
}
