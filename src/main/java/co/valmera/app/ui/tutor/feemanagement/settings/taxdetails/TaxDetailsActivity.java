/*
 * Fills the four fields from the passed settings, or from a new FeeSettings whose tax comes from
 * presenter.getRating(). Save checks the tax, writes all four fields into that same settings
 * object and hands it, with the caretaker tutor id, to the presenter. showTaxDetails runs on
 * success, reports RESULT_OK and closes.
 */
package co.valmera.app.ui.tutor.feemanagement.settings.taxdetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import co.april2019.thc.R;
import co.valmera.app.data.model.payments.settings.FeeSettings;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;

import app.feemanagement.taxdetails.TaxDetailsPresenter;
import app.feemanagement.taxdetails.TaxDetailsView;

import javax.inject.Inject;

/**
 * The tutor's tax and billing details for receipts: GST number, billing details, address and the
 * tax percent (kept on the device too, for fees that exclude tax). The saved settings come as
 * "param_fee_settings"; before any save the tax percent shown is the one kept on the device.
 */
public class TaxDetailsActivity extends BaseActivity implements TaxDetailsView {

    public static final String PARAM_FEE_SETTINGS = "param_fee_settings";

    @Inject
    public TaxDetailsPresenter<TaxDetailsView> presenter;

    public EditText et_gst_number;
    public EditText et_billing_details;
    public EditText et_address;
    public EditText et_tax;
    public Button btn_save;

    public FeeSettings settings;
    public int caretakerTutorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_details);
        et_gst_number = findViewById(R.id.et_gst_number);
        et_billing_details = findViewById(R.id.et_billing_details);
        et_address = findViewById(R.id.et_address);
        et_tax = findViewById(R.id.et_tax);
        btn_save = findViewById(R.id.btn_save);
        getActivityComponent().injectTaxDetailsActivity(this);
        presenter.setView(this);
        caretakerTutorId = getIntent().getIntExtra(PaymentsActivity.CARETAKER_TUTOR_ID, -1);
        settings = getIntent().getParcelableExtra(PARAM_FEE_SETTINGS);
        if (settings == null) {
            settings = new FeeSettings();
            // Only a new FeeSettings gets this value; passed settings keep their own tax.
            settings.tax = presenter.getRating();
        }
        et_gst_number.setText(settings.getGstNumber());
        et_billing_details.setText(settings.getBillingDetails());
        et_address.setText(settings.getAddress());
        // The float is shown the way String.valueOf prints it, for example 18 shows as 18.0.
        et_tax.setText(String.valueOf(settings.getTax()));
        btn_save.setOnClickListener(v -> {
            float tax;
            try {
                // An empty field counts as 0. Text that is not a number moves the focus back to
                // the field and nothing is saved, with no message.
                tax = TextUtils.isEmpty(et_tax.getText()) ? 0 : Float.parseFloat(et_tax.getText().toString());
            } catch (NumberFormatException e) {
                et_tax.requestFocus();
                return;
            }
            // Values above 100 are refused with a toast; exactly 100 passes.
            if (tax > 100) {
                showToast(getString(R.string.fee_tax_too_big));
                return;
            }
            // The fields are written only after the tax has passed, so a refused save leaves
            // settings untouched.
            settings.gstNumber = et_gst_number.getText().toString();
            settings.billingDetails = et_billing_details.getText().toString();
            settings.address = et_address.getText().toString();
            settings.tax = tax;
            presenter.updateTaxDetails(settings, caretakerTutorId);
        });
    }

    @Override
    public void showTaxDetails(FeeSettings feeSettings) {
        showToast(getString(R.string.fee_tax_details_saved));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
