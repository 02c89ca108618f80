/*
 * Presenter contract for the sign-up-type screen: booking an appointment, plus a date-formatting
 * helper.
 */
package app.signuptype;

import app.home.ui.BaseView;
import app.home.ui.MvpView;

import java.util.Calendar;

public interface SignUpTypeMvpPresenter<V extends BaseView> extends MvpView<V> {

    void bookAppointment(String mobileNo, String name, String date);

    String formatDate(Calendar datetime, String format);
}
