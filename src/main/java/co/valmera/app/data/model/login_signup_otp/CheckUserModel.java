/*
 * Carries two raw int codes, signedUp and type, inside a nested checkUser object that stays null
 * until it is set.
 */
package co.valmera.app.data.model.login_signup_otp;

public class CheckUserModel {

    public CheckUser checkUser;

    public CheckUser getCheckUser() {
        return checkUser;
    }

    public static class CheckUser {
        public int signedUp;
        public int type;

        public int getSignedUp() {
            return signedUp;
        }

        public int getType() {
            return type;
        }
    }
}
