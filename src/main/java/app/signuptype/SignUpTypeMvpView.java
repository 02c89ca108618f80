/*
 * Callbacks the presenter needs: confirm a booked appointment and supply the country code.
 */
package app.signuptype;

import app.home.ui.BaseView;

public interface SignUpTypeMvpView extends BaseView {
    void onAppointmentBooked();
    int getCountryCode();
}
