/*
 * Handles one co-owner, fee caretaker or enquiry caretaker of a batch. onCreate reads the type and
 * the people from the intent and sets the layout either to a read-only view with Remove or to an
 * entry form with Add. Add validates the form and calls the presenter method for the type; Remove
 * opens a confirmation whose handler reads this screen's state back through the static getters.
 * The presenter reports through the added and deleted callbacks, most of which end in done,
 * closing with RESULT_OK.
 */
package co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.caretaker.GetTutorsModel;
import co.valmera.app.ui.base.BaseActivity;

import app.home.common.dialog.fragment.DialogController;
import app.tutor.batchdetails.settings.coowner.CownerDetailsActionHandler;
import app.tutor.batchdetails.settings.coowner.CownerDetailsMvpPresenter;
import app.tutor.batchdetails.settings.coowner.CownerDetailsMvpView;

import javax.inject.Inject;

/**
 * One co-owner of a batch, fee caretaker or enquiry caretaker ("param_type"): with a person given
 * ("param_cowner" / "param_caretaker") it shows the name and removes that person after a
 * confirmation; without one it adds a person by name and mobile. RESULT_OK once the list changed.
 */
public class CownerDetailsActivity extends BaseActivity implements CownerDetailsMvpView {

    /**
     * Intent key for the type; a missing value means co-owner.
     */
    public static final String PARAM_TYPE = "param_type";
    public static final int TYPE_COOWNER = 0;
    public static final int TYPE_FEE_CARETAKER = 1;
    public static final int TYPE_ENQUIRY_CARETAKER = 2;

    @Inject
    public CownerDetailsMvpPresenter<CownerDetailsMvpView> presenter;

    public TextView tv_title;
    public TextView tv_name_label;
    public TextView tv_mobile_label;
    public EditText et_name;
    public EditText et_country_code;
    public EditText et_mobile;
    public View iv_name;
    public View iv_mobile;
    public Button b_add;
    public Button b_delete;

    public int type;
    public BatchBaseModel batch;
    public GetTutorsModel.Tutor cowner;
    public GetTutorsModel.Tutor caretaker;
    /**
     * Set for the type just before the remove dialog opens and read back by the handler through
     * getDialogAction.
     */
    public int dialogAction;
    public DialogController confirmationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cowner_details);
        setUnbinder(new CownerDetailsActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectCownerDetailsActivity(this);
        presenter.setView(this);
        type = getIntent().getIntExtra(PARAM_TYPE, TYPE_COOWNER);
        batch = getIntent().getParcelableExtra("param_batch");
        cowner = getIntent().getParcelableExtra("param_cowner");
        caretaker = getIntent().getParcelableExtra("param_caretaker");
        // Only the person matching the type decides the mode: co-owner reads "param_cowner", both
        // caretaker types read "param_caretaker".
        GetTutorsModel.Tutor person = type == TYPE_COOWNER ? cowner : caretaker;
        tv_title.setText(type == TYPE_COOWNER ? R.string.cowner_title
                : type == TYPE_FEE_CARETAKER ? R.string.fee_caretaker_title : R.string.enquiry_caretaker_title);
        b_add.setOnClickListener(v -> onAddClicked());
        // View mode: the name is read-only, the mobile row and Add are hidden, Remove stays.
        if (person != null) {
            et_name.setText(person.getName());
            et_name.setEnabled(false);
            et_country_code.setVisibility(View.GONE);
            et_mobile.setVisibility(View.GONE);
            tv_mobile_label.setVisibility(View.GONE);
            iv_mobile.setVisibility(View.GONE);
            b_add.setVisibility(View.GONE);
        } else {
            // Entry mode: nobody to remove.
            b_delete.setVisibility(View.GONE);
        }
    }

    public void onNameClicked() {
        focus(et_name);
    }

    public void onMobileClicked() {
        focus(et_mobile);
    }

    public void focus(EditText field) {
        // Disabled or hidden fields are skipped, so in view mode tapping the name or mobile opens
        // no keyboard.
        if (!field.isEnabled() || field.getVisibility() != View.VISIBLE)
            return;
        field.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(field, 0);
    }

    /** Adds the typed person once a name and a 10-digit mobile are given. */
    public void onAddClicked() {
        String name = et_name.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.msg_enter_name));
            return;
        }
        // Exactly ten digits: "9876543210" passes, while "98765 43210" or "+919876543210" fail.
        // The country code is a separate field the presenter reads through getCountryCode.
        if (!mobile.matches("\\d{10}")) {
            showToast(getString(R.string.msg_enter_valid_mobile));
            return;
        }
        // Only the co-owner call takes the batch code.
        if (type == TYPE_COOWNER)
            presenter.addCowner(batch.getBatchCode(), name, mobile);
        else if (type == TYPE_FEE_CARETAKER)
            presenter.addCaretaker(name, mobile);
        else
            presenter.addEnquiryCaretaker(name, mobile);
    }

    /** Asks before removing; the answer goes to CownerDetailsActionHandler by dialogAction. */
    public void onDeleteClicked() {
        // One value per type; the handler branches on it.
        dialogAction = type == TYPE_COOWNER ? 79 : type == TYPE_FEE_CARETAKER ? 81 : 83;
        confirmationDialog = new DialogController(this, getString(R.string.cowner_remove_title),
                getString(R.string.cowner_remove_message, et_name.getText().toString()),
                getString(R.string.cowner_remove), getString(android.R.string.cancel))
                .setListener(new CownerDetailsActionHandler(this));
        confirmationDialog.show();
    }

    public static int getDialogAction(CownerDetailsActivity a) {
        return a.dialogAction;
    }

    public static BatchBaseModel getBatch(CownerDetailsActivity a) {
        return a.batch;
    }

    public static GetTutorsModel.Tutor getCowner(CownerDetailsActivity a) {
        return a.cowner;
    }

    public static GetTutorsModel.Tutor getCaretaker(CownerDetailsActivity a) {
        return a.caretaker;
    }

    public static DialogController getConfirmationDialog(CownerDetailsActivity a) {
        return a.confirmationDialog;
    }

    @Override
    public String getCountryCode() {
        return et_country_code.getText().toString().trim();
    }

    /** The list behind this screen changed: close with RESULT_OK. */
    public void done() {
        // Closes the remove dialog only if one was opened.
        if (confirmationDialog != null)
            confirmationDialog.closeDialog();
        setResult(RESULT_OK);
        finish();
    }

    public void done(int message) {
        showToast(getString(message));
        done();
    }

    @Override
    public void onCownerAddedSuccess() {
        // Only hides the keyboard; onCownerAdded closes the screen.
        hideKeyboard();
    }

    @Override
    public void onCownerAdded() {
        done(R.string.cowner_added);
    }

    @Override
    public void onCownerDeleted() {
        // Removing a co-owner leaves the screen open until onCownerListRefresh calls done;
        // caretaker removals close at once.
        showToast(getString(R.string.cowner_removed));
    }

    @Override
    public void onCownerListRefresh() {
        done();
    }

    @Override
    public void onCaretakerAdded() {
        done(R.string.caretaker_added);
    }

    @Override
    public void onCaretakerDeleted() {
        done(R.string.caretaker_removed);
    }

    @Override
    public void onEnquiryCaretakerAdded() {
        done(R.string.caretaker_added);
    }

    @Override
    public void onEnquiryCaretakerDeleted() {
        done(R.string.caretaker_removed);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
