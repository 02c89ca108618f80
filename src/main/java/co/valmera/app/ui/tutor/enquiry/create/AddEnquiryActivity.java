/*
 * Hosts the shared enquiry form fragment for a new enquiry and fills it with the status, follow-up
 * and source lists passed in the intent. Done pulls the filled enquiry from the fragment and hands
 * it to the presenter with a tutor id. The presenter's onEnquiryAdded call then returns RESULT_OK
 * and closes the screen.
 */
package co.valmera.app.ui.tutor.enquiry.create;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.model.caretaker.GetTutorsModel;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;

import app.ui.tutor.enquiry.create.mvp.AddEnquiryPresenter;
import app.ui.tutor.enquiry.create.mvp.AddEnquiryView;

import javax.inject.Inject;

/**
 * A new enquiry: the enquiry form, saved with Done for the tutor of the list's current tab.
 */
public class AddEnquiryActivity extends BaseActivity implements AddEnquiryView {

    public static final String PARAM_STATUSES = "param_statuses";
    public static final String PARAM_FOLLOWUPS = "param_followups";
    public static final String PARAM_SOURCES = "param_sources";

    @Inject
    public AddEnquiryPresenter<AddEnquiryView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_form);
        getActivityComponent().injectAddEnquiryActivity(this);
        presenter.setView(this);
        // The form is added only on first creation, because after recreation the fragment manager
        // restores it and adding again would stack a second copy. commitNow makes it findable by
        // tag at once, which form() relies on.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_enquiry_form, EnquiryDetailsFragment.newInstance(null, getIntent().getParcelableArrayListExtra(PARAM_STATUSES),
                            getIntent().getParcelableArrayListExtra(PARAM_FOLLOWUPS), getIntent().getStringArrayListExtra(PARAM_SOURCES)), EnquiryDetailsFragment.TAG)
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
        Enquiry enquiry = form().getEnquiry();
        // getEnquiry returns null while name or mobile is empty, and nothing is sent then.
        if (enquiry == null) {
            return;
        }
        GetTutorsModel.Tutor tutor = getIntent().getParcelableExtra("PARAM_CURRENT_TUTOR");
        // -1 is sent when no tutor was passed or the tab's tutor is the caretaker's own id. For
        // example, tab tutor 12 with caretaker id 7 sends 12, and tab tutor 7 sends -1.
        presenter.addEnquiry(enquiry, tutor == null || tutor.getTutorId() == presenter.getCaretakerTutorId() ? -1 : tutor.getTutorId());
    }

    @Override
    public void onEnquiryAdded() {
        setResult(RESULT_OK);
        finish();
    }
}
