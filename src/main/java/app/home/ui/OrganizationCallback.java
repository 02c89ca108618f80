/*
 * Gson TypeToken whose subclass keeps the OrganizationDetails type at runtime, paired with a
 * reference to a presenter.
 */
package app.home.ui;

import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.reflect.TypeToken;

public class OrganizationCallback extends TypeToken<OrganizationDetails> {
    public final BasePresenter presenter;

    public OrganizationCallback(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
