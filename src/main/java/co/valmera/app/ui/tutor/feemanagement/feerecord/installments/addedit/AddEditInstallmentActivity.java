/*
 * Edits one fee-record instalment and returns it to the screen that launched this one. onCreate
 * reads the instalment, the date of joining, the tax percentage and the tax type from the
 * launching intent, then fills the fields. The due-date field opens a date picker seeded from its
 * own text. Save checks the amount and the due date, writes the edited values into the same
 * instalment object, and returns it with the list position it came in with.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.installments.addedit;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.data.model.payments.feerecord.FeeRecordInstalment;
import co.valmera.app.ui.base.BaseActivity;

import app.constants.AppConstants;

import java.util.Locale;

/**
 * Edits one unpaid instalment of a fee record: its amount, due date (not before the date of
 * joining) and remarks; for a fee that excludes tax the amount with tax is shown. The instalment
 * goes back with its list position.
 */
public class AddEditInstallmentActivity extends BaseActivity {

    public EditText et_amount;
    public EditText et_remarks;
    public TextView tv_due_date;
    public TextView tv_amount_with_tax;
    public Button btn_save;

    public FeeRecordInstalment instalment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_installment);
        et_amount = findViewById(R.id.et_amount);
        et_remarks = findViewById(R.id.et_remarks);
        tv_due_date = findViewById(R.id.tv_due_date);
        tv_amount_with_tax = findViewById(R.id.tv_amount_with_tax);
        btn_save = findViewById(R.id.btn_save);
        instalment = getIntent().getParcelableExtra("param_instalment");
        String dateOfJoining = getIntent().getStringExtra("param_fee_record_doj");
        // The tax is a percentage, and 0 when the extra is absent.
        float tax = getIntent().getFloatExtra("param_tax_amount", 0);
        // The tax type arrives as a Serializable enum constant and is compared by identity with
        // FEES_EXCLUDING_TAX.
        boolean excludingTax = getIntent().getSerializableExtra("param_tax_type") == AppConstants.FEE_TAX.FEES_EXCLUDING_TAX;
        // Locale.US keeps '.' as the decimal mark, so the text stays readable by
        // Double.parseDouble at save.
        et_amount.setText(String.format(Locale.US, "%.2f", instalment.getDiscountedAmount()));
        et_remarks.setText(instalment.getRemarks());
        tv_due_date.setText(instalment.getDueDate());
        // The amount with tax is discounted amount × (1 + tax/100). For example, 1000 at 18 gives
        // 1000 × 1.18 = 1180.
        tv_amount_with_tax.setText(excludingTax
                ? getString(R.string.fee_with_tax, instalment.getDiscountedAmount() * (1 + tax / 100d)) : "");
        tv_due_date.setOnClickListener(v -> {
            // The due-date text must be year-month-day joined by '-'. DatePickerDialog counts
            // months from 0, hence the −1 here and the +1 when writing back.
            String[] date = tv_due_date.getText().toString().split("-");
            new DatePickerDialog(this, (picker, year, month, day) ->
                    tv_due_date.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                    Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])).show();
        });
        btn_save.setOnClickListener(v -> {
            // If parsing fails, amount stays 0, so the check below rejects unparsable, empty, zero
            // and negative input alike.
            double amount = 0;
            try {
                amount = Double.parseDouble(et_amount.getText().toString());
            } catch (NumberFormatException ignored) {
            }
            if (TextUtils.isEmpty(et_amount.getText()) || amount <= 0) {
                showToast(getString(R.string.fee_enter_amount));
                return;
            }
            // This is a string comparison. It orders by date only while both strings use the
            // zero-padded yyyy-MM-dd form that the picker writes.
            if (dateOfJoining != null && tv_due_date.getText().toString().compareTo(dateOfJoining) < 0) {
                showToast(getString(R.string.fee_due_before_joining));
                return;
            }
            // The text parsed without error above, so parsing again here cannot throw.
            instalment.setDiscountedAmount(Double.parseDouble(et_amount.getText().toString()));
            instalment.setDueDate(tv_due_date.getText().toString());
            instalment.setRemarks(et_remarks.getText().toString());
            // The list position is copied unchanged from the launching intent, and is 0 if it was
            // never given.
            setResult(RESULT_OK, new Intent()
                    .putExtra("param_instalment", instalment)
                    .putExtra("param_list_pos", getIntent().getIntExtra("param_list_pos", 0)));
            finish();
        });
    }
}
