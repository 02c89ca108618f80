package co.valmera.app.data.model.signups;

import co.valmera.app.data.model.base.UserBaseModel;

import java.util.ArrayList;

/**
 * One page of the users who signed up in the institute's app.
 */
public class SignUpsModel {
    public SignUps signUps;

    public SignUps getSignUps() {
        return signUps;
    }

    public static class SignUps {
        /**
         * Starts empty, so a SignUps built in code or parsed without this key has a list, not
         * null.
         */
        public ArrayList<UserBaseModel> usersList = new ArrayList<>();

        public ArrayList<UserBaseModel> getUsersList() {
            return usersList;
        }
    }
}
