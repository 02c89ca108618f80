/*
 * Declares the presenter operations the delete-users screen calls: paged loading, deletion by id
 * list, paging reset, a search query, and the loading and more-data flags.
 */
package app.tutor.deleteuser.inject;

import app.home.ui.MvpView;

import java.util.ArrayList;

public interface DeleteUserMvpPresenter<V extends DeleteUserMvpView> extends MvpView<V> {
    void loadUsers();

    void deleteUsers(ArrayList<Integer> ids);

    void resetPageCount();

    boolean hasMore();

    boolean isLoading10();

    void setSearchQuery(String searchQuery);
}
