/*
 * Edits the enquiry passed in the intent, using the same form fragment as the add screen, filled
 * with that enquiry and given no source list. Done sends the form's enquiry to the presenter with
 * the tutor id passed by the details screen. showEnquiryUpdated returns the saved enquiry under
 * param_enquiry with RESULT_OK, which is the key the details screen reads back.
 */
package co.valmera.app.ui.tutor.enquiry.edit;

import android.content.Intent;
import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;

import app.enquiry.edit.EditEnquiryMvpPresenter;
import app.enquiry.edit.EditEnquiryMvpView;

import javax.inject.Inject;

/**
 * The enquiry form filled with an enquiry; Done saves the edit and hands the enquiry back.
 */
public class EditEnquiryActivity extends BaseActivity implements EditEnquiryMvpView {

    public static final String PARAM_STATUSES = "param_statuses";
    public static final String PARAM_FOLLOWUPS = "param_followups";

    @Inject
    public EditEnquiryMvpPresenter<EditEnquiryMvpView> presenter;

    public Enquiry enquiry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_form);
        enquiry = getIntent().getParcelableExtra("param_enquiry");
        getActivityComponent().injectEditEnquiryActivity(this);
        presenter.setView(this);
        // Added only on first creation, since the fragment manager restores it after recreation.
        // Sources go as null; the form then lists the enquiry's own source by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_enquiry_form, EnquiryDetailsFragment.newInstance(enquiry, getIntent().getParcelableArrayListExtra(PARAM_STATUSES),
                            getIntent().getParcelableArrayListExtra(PARAM_FOLLOWUPS), null), EnquiryDetailsFragment.TAG)
                    .commitNow();
        }
        findViewById(R.id.btn_done).setOnClickListener(v -> onDoneClicked());
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    public EnquiryDetailsFragment form() {
        return (EnquiryDetailsFragment) getSupportFragmentManager().findFragmentByTag(EnquiryDetailsFragment.TAG);
    }

    public void onDoneClicked() {
        Enquiry edited = form().getEnquiry();
        // null while name or mobile is empty, in which case nothing is sent.
        if (edited != null) {
            // -1 is used when the extra is absent.
            presenter.updateEnquiry(edited, getIntent().getIntExtra("ENQUIRY_CARETAKER_TUTOR_ID", -1));
        }
    }

    @Override
    public void showEnquiryUpdated(Enquiry enquiry) {
        setResult(RESULT_OK, new Intent().putExtra("param_enquiry", enquiry));
        finish();
    }
}
