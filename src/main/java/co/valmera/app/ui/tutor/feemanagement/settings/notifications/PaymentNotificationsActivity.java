/*
 * Shows the three reminder switches from the passed settings. On Save it writes them back into the
 * same FeeSettings object and hands that object, with the caretaker tutor id, to the presenter; on
 * success it reports RESULT_OK and closes so the caller can refresh.
 */
package co.valmera.app.ui.tutor.feemanagement.settings.notifications;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

import co.april2019.thc.R;
import co.valmera.app.data.model.payments.settings.FeeSettings;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity;

import app.constants.AppConstants;
import app.feemanagement.notifications.PaymentNotificationsPresenter;
import app.feemanagement.notifications.PaymentNotificationsView;

import javax.inject.Inject;

/**
 * Which fee reminders go out to students: 1, 3 and 7 days before an instalment is due. The
 * settings come as "param_fee_settings" when known, else all reminders are on.
 */
public class PaymentNotificationsActivity extends BaseActivity implements PaymentNotificationsView {

    @Inject
    public PaymentNotificationsPresenter<PaymentNotificationsView> presenter;

    public CheckBox cb_day_1;
    public CheckBox cb_day_3;
    public CheckBox cb_day_7;
    public Button btn_save;

    public FeeSettings settings;
    public int caretakerTutorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_notifications);
        cb_day_1 = findViewById(R.id.cb_day_1);
        cb_day_3 = findViewById(R.id.cb_day_3);
        cb_day_7 = findViewById(R.id.cb_day_7);
        btn_save = findViewById(R.id.btn_save);
        getActivityComponent().injectPaymentNotificationsActivity(this);
        presenter.setView(this);
        // This is -1 when the extra is absent, and it goes to the presenter unchanged.
        caretakerTutorId = getIntent().getIntExtra(PaymentsActivity.CARETAKER_TUTOR_ID, -1);
        settings = getIntent().getParcelableExtra(TaxDetailsActivity.PARAM_FEE_SETTINGS);
        if (settings == null) {
            settings = new FeeSettings();
        }
        // A box is ticked only when its stored value equals YES's value; any other value shows it
        // off.
        int yes = AppConstants.STATUS.YES.getValue();
        cb_day_1.setChecked(settings.getNotifications().get1() == yes);
        cb_day_3.setChecked(settings.getNotifications().get3() == yes);
        cb_day_7.setChecked(settings.getNotifications().get7() == yes);
        // Only the three day fields change, and the rest of the settings object goes back to the
        // presenter as it came.
        btn_save.setOnClickListener(v -> {
            settings.getNotifications().day1 = status(cb_day_1.isChecked());
            settings.getNotifications().day3 = status(cb_day_3.isChecked());
            settings.getNotifications().day7 = status(cb_day_7.isChecked());
            presenter.updateNotifications(settings, caretakerTutorId);
        });
    }

    /**
     * Turns a tick into the value the settings store: true gives YES's value and false gives NO's.
     */
    static int status(boolean on) {
        return (on ? AppConstants.STATUS.YES : AppConstants.STATUS.NO).getValue();
    }

    @Override
    public void showUpdateSuccess() {
        showToast(getString(R.string.fee_reminders_saved));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
