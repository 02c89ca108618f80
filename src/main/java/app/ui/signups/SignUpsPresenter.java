/*
 * Contract between the sign-ups screen and its presenter: paged or searched sign-up loading,
 * adding students by hand or from contacts, loading batches, and the loading flags.
 */
package app.ui.signups;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.contact.ContactModel;

import app.home.ui.BaseView;
import app.home.ui.MvpView;

import java.util.ArrayList;

public interface SignUpsPresenter<V extends BaseView> extends MvpView<V> {

    /**
     * toClear restarts paging at offset zero; a non-null searchTerm sends no paging parameters.
     */
    void loadSignUps(boolean toClear, String searchTerm);

    void addStudent(String name, String mobile, ArrayList<BatchBaseModel> batches);

    void setLoading(boolean state);

    boolean getHasMore();

    boolean getLoading();

    String formatMobileNumber(String mobile);

    void loadBatches();

    void addStudentsFromContacts(ArrayList<ContactModel> contactModels, String batchCode);
}
