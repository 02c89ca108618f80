/*
 * Pages through the users offered for deletion, 20 at a time, and deletes a chosen list of ids.
 * Each DataManager call runs on the io scheduler and its result reaches the attached view on the
 * ui scheduler. pageOffset, hasMore and loading carry paging state between loadUsers calls, and
 * resetPageCount returns the offset to zero. Errors go to handleCommonError under a tag that
 * onRetry maps back to the same request.
 */
package app.tutor.deleteuser.inject;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class DeleteUserPresenter<V extends DeleteUserMvpView> extends BasePresenter<V> implements DeleteUserMvpPresenter<V> {
    /**
     * Moves forward by 20 only after a full page, so after a short page the next loadUsers asks
     * for the same offset again.
     */
    public int pageOffset = 0;

    public boolean hasMore = true;
    /**
     * Set from the start of loadUsers until its success or error handler runs; deleteUsers leaves
     * it alone.
     */
    public boolean loading = false;
    public String searchQuery;

    @Inject
    public DeleteUserPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void resetPageCount() {
        pageOffset = 0;
    }

    @Override
    public void loadUsers() {
        getMvpView().showProgressDialog();
        setLoading(true);
        getCompositeDisposable().add(getDataManager().getUsersForDeletion(getDataManager().getAccessToken(), 20, pageOffset, searchQuery, null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponse -> {
                    if (!isViewAttached()) return;

                    getMvpView().dismissDialog();

                    // Example: at offset 40, a page of 20 users keeps hasMore true and moves the
                    // offset to 60, while a page of 7 sets hasMore false and leaves the offset at
                    // 40.
                    if (baseResponse.getDeleteUsersData().getUsers().size() < 20) {
                        setHasMore(false);
                    } else {
                        setHasMore(true);
                        pageOffset += 20;
                    }

                    setLoading(false);
                    getMvpView().showUsers(baseResponse.getDeleteUsersData());
                }, throwable -> {
                    if (!isViewAttached()) return;

                    getMvpView().dismissDialog();
                    setLoading(false);

                    Bundle bundle = new Bundle();
                    // Under API_GET_USERS a retry just calls loadUsers again with the current
                    // offset and query, so the bundle is left empty.
                    handleCommonError((RetrofitException) throwable, bundle, "API_GET_USERS");
                }));
    }

    @Override
    public void deleteUsers(ArrayList<Integer> userIds) {
        getMvpView().showProgressDialog();

        getCompositeDisposable().add(getDataManager().deleteUsers(getDataManager().getAccessToken(), joinIds(userIds))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponse -> {
                    if (!isViewAttached()) return;

                    getMvpView().dismissDialog();
                    getMvpView().onUsersDeleted();
                    // The message form depends on whether exactly one id was sent.
                    getMvpView().showDeleteMessage(userIds.size() == 1);
                }, throwable -> {
                    if (!isViewAttached()) return;

                    getMvpView().dismissDialog();

                    Bundle bundle = new Bundle();
                    // Storing the ids lets onRetry resend the exact same list.
                    bundle.putIntegerArrayList("PARAM_USER_IDS", userIds);
                    handleCommonError((RetrofitException) throwable, bundle, "API_DELETE_USERS");
                }));
    }

    @Override
    public void onRetry(Bundle bundle, String dialogTag) {
        if (dialogTag.equals("API_GET_USERS")) {
            loadUsers();
        } else if (dialogTag.equals("API_DELETE_USERS")) {
            deleteUsers(bundle.getIntegerArrayList("PARAM_USER_IDS"));
        }
    }

    /**
     * Joins the ids with commas and no trailing separator, e.g. [3, 15, 8] becomes "3,15,8"; a
     * null entry appends the text null.
     */
    public final String joinIds(ArrayList<Integer> ids) {
        StringBuilder idBuilder = new StringBuilder();

        for (int i = 0; i < ids.size(); i++) {
            if (i == ids.size() - 1) {
                idBuilder.append(ids.get(i));
            } else {
                idBuilder.append(ids.get(i));
                idBuilder.append(",");
            }
        }

        return idBuilder.toString();
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public boolean isLoading10() {
        return loading;
    }

    public void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }
}
