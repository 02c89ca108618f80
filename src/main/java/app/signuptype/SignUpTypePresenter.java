/*
 * Books an appointment as a lead. bookAppointment sends the mobile number, name, date, country
 * code and orgId through DataManager.addLead on the io scheduler and reports back on the ui
 * scheduler. Success closes the dialog and tells the view; failure closes it and passes the error
 * to the shared handler. formatDate is a separate helper that renders a Calendar with a pattern
 * the caller gives.
 */
package app.signuptype;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

public class SignUpTypePresenter<V extends SignUpTypeMvpView> extends BasePresenter<V>
        implements SignUpTypeMvpPresenter<V> {

    @Inject
    public SignUpTypePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void bookAppointment(String mobileNo, String name, String date) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().addLead(buildAppointmentParams(mobileNo, name, date))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(jsonObject -> {

                    // A reply after the view detaches is dropped, and dismissDialog is skipped
                    // with it.
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().dismissDialog();
                    getMvpView().onAppointmentBooked();

                }, throwable -> {

                    if (!isViewAttached())
                        return;

                    getMvpView().dismissDialog();
                    handleError((RetrofitException) throwable, null, null);
                }));
    }

    public final JsonObject buildAppointmentParams(String mobile, String name, String date) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobile);
        // The country code comes from the view, not from the mobile string; sign-up, by contrast,
        // splits it off the number.
        jsonObject.addProperty("countryCode", getMvpView().getCountryCode());
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("appointmentDate", date);
        jsonObject.addProperty("orgId", getMvpView().getOrgId());

        return jsonObject;
    }

    @Override
    public String formatDate(Calendar datetime, String format) {
        // Locale.US keeps month and day names in English whatever the device locale is; for
        // example, pattern "dd MMM" always gives English month abbreviations.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        return simpleDateFormat.format(datetime.getTime());
    }
}
