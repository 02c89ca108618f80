/*
 * Callbacks the delete-users presenter uses to hand the view a loaded page of users and to report
 * a finished deletion.
 */
package app.tutor.deleteuser.inject;

import co.valmera.app.data.model.user.DeleteUserApiModel;

import app.home.ui.BaseView;

public interface DeleteUserMvpView extends BaseView {
    void showUsers(DeleteUserApiModel.DeleteUsersData deleteUsersData);
    void showDeleteMessage(boolean deleteOne);
    void onUsersDeleted();
}
