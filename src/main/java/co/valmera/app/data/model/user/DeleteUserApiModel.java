package co.valmera.app.data.model.user;

import co.valmera.app.data.model.base.UserBaseModel;

import java.util.List;

/**
 * {deleteUsersData: {users: [...]}}: a page of the institute's users that can be deleted.
 */
public class DeleteUserApiModel {
    public DeleteUsersData deleteUsersData;

    public DeleteUsersData getDeleteUsersData() {
        return deleteUsersData;
    }

    public static class DeleteUsersData {
        /**
         * Holds one page only. It is null when the answer has no users.
         */
        public List<UserBaseModel> users;

        public List<UserBaseModel> getUsers() {
            return users;
        }
    }
}
