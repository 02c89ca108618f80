/*
 * Fetches chat contacts with the stored access token on the io scheduler, delivers the result on
 * the ui scheduler and hands the list to the view. A progress dialog is shown before the call and
 * dismissed on either outcome, but only while a view is still attached. Failures go to handleError
 * under the tag "Chat_Contacts_API", and retryApiCall re-runs the load for that tag.
 */
package chatcontacts;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class ChatContactsPresenter<V extends ChatContactsMvpView> extends BasePresenter<V> implements ChatContactsMvpPresenter<V> {

    @Inject
    public ChatContactsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadContacts() {
        // Called without an attached-view check, so loadContacts expects a view to be attached
        // when it starts.
        this.getMvpView().showProgressDialog();
        // The subscription joins the shared composite disposable, so it is cleared together with
        // the presenter's other pending work.
        this.getCompositeDisposable().add(this.getDataManager().getChatContacts(this.getDataManager().getAccessToken()).subscribeOn(this.getSchedulerProvider().io()).observeOn(this.getSchedulerProvider().ui()).subscribe((chatContactApiModel) -> {
            if (this.isViewAttached()) {
                this.getMvpView().dismissDialog();
                this.getMvpView().showContacts(chatContactApiModel.getContacts());
            }
        }, (throwable) -> {
            if (this.isViewAttached()) {
                this.getMvpView().dismissDialog();
                this.handleError((RetrofitException) throwable, null, "Chat_Contacts_API");
            }
        }));
    }

    @Override
    public void retryApiCall(Bundle bundle, String apiTag) {
        // Any other tag is ignored, so only the contacts request can be retried through this
        // presenter.
        if (apiTag.equals("Chat_Contacts_API")) {
            this.loadContacts();
        }

    }
}
