/*
 * Lists what the presenter needs from the co-owner screen: the country code sent with phone
 * numbers, and one callback for each finished add or delete.
 */
package app.tutor.batchdetails.settings.coowner;

import app.home.ui.BaseView;

public interface CownerDetailsMvpView extends BaseView {

    String getCountryCode();

    void onCownerListRefresh();

    void onCownerDeleted();

    void onCaretakerAdded();

    void onCaretakerDeleted();

    void onEnquiryCaretakerDeleted();

    void onEnquiryCaretakerAdded();

    void onCownerAdded();

    void onCownerAddedSuccess();
}
