/*
 * Gson type token whose subclass declaration captures ArrayList of UserBaseModel, used to decode a
 * student's stored parents list.
 */
package app.home.presenter;

import co.valmera.app.data.model.base.UserBaseModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class UserListTypeToken extends TypeToken<ArrayList<UserBaseModel>> {
    public final HomePresenterImpl presenter;

    public UserListTypeToken(HomePresenterImpl presenter) {
        this.presenter = presenter;
    }
}
