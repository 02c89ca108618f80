package co.valmera.app.data.model.login_signup_otp;

import co.valmera.app.data.model.base.UserBaseModel;

import app.constants.AppConstants;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The user and session part of a login, register or user-details answer; the role's own part is in
 * the subclass that the user's type selects.
 */
public class UserLoginDetails {

    public UserBaseModel user;
    public String accessToken;
    public String refreshToken;
    public String tokenExpiryTime;
    /**
     * The organisation's side-menu items for the user's role.
     */
    public JsonArray drawerOptions;
    /**
     * The organisation's settings (OrganizationDetails).
     */
    public JsonObject organization;

    public UserBaseModel getUser() {
        return user;
    }

    public void setUser(UserBaseModel user) {
        this.user = user;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenExpiryTime() {
        return tokenExpiryTime;
    }

    /**
     * Reads a login or register answer into the class of the user's role; null when it carries no
     * user.
     */
    public static UserLoginDetails parseLoginDetails(JsonObject json) {
        // Null input, a missing user, or a user that is not an object all give null, not an empty
        // instance.
        if (json == null || !json.has("user") || !json.get("user").isJsonObject()) {
            return null;
        }
        // A missing type counts as 0. A type that is not a number makes getAsInt throw rather than
        // return.
        int type = json.getAsJsonObject("user").has("type") ? json.getAsJsonObject("user").get("type").getAsInt() : 0;
        // Any type that matches no role is read into this base class, so no role fields are read.
        Class<? extends UserLoginDetails> role = UserLoginDetails.class;
        if (type == AppConstants.ROLE_TYPE.TUTOR.getValue()) {
            role = TutorLoginDetails.class;
        } else if (type == AppConstants.ROLE_TYPE.STUDENT.getValue()) {
            role = StudentLoginDetails.class;
        } else if (type == AppConstants.ROLE_TYPE.PARENT.getValue()) {
            role = ParentLoginDetails.class;
        }
        // Gson matches JSON keys to field names, so renaming a field here stops it being filled.
        return new Gson().fromJson(json, role);
    }

    /**
     * The user-details answer has the login shape without the tokens.
     */
    public static UserLoginDetails parseUserDetails(JsonObject json) {
        // Parses the same way, and the token fields stay null because this answer has none.
        return parseLoginDetails(json);
    }
}
