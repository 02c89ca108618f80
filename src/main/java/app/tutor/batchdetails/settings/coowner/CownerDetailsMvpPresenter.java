/*
 * Declares the six requests the co-owner details screen can make: adding or removing a co-owner, a
 * caretaker, or an enquiry caretaker. Only the two co-owner calls take a batch code.
 */
package app.tutor.batchdetails.settings.coowner;

import app.home.ui.MvpView;

public interface CownerDetailsMvpPresenter<V extends CownerDetailsMvpView> extends MvpView<V> {

    void addCowner(String batchCode, String name, String mobile);

    void addCaretaker(String name, String mobileNumber);

    void deleteEnquiryCaretaker(int cownerId);

    void addEnquiryCaretaker(String name, String mobileNumber);

    void deleteCowner(String batchCode, int cownerId);

    void deleteCaretaker(int cownerId);

}
