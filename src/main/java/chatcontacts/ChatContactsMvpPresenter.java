/*
 * Presenter contract that extends MvpView and adds one request to fetch the contact list.
 */
package chatcontacts;

import app.home.ui.BaseView;
import app.home.ui.MvpView;

public interface ChatContactsMvpPresenter<V extends BaseView> extends MvpView<V> {

    void loadContacts();

}
