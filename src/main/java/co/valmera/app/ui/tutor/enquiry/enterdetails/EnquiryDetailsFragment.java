/*
 * Builds the enquiry form from its arguments: an optional enquiry to edit plus status, follow-up
 * and source lists, any of which may be null. onViewReady fills the spinners and, when editing,
 * the fields. getEnquiry later copies every field back into one Enquiry object through
 * refreshEnquiryDetails and returns it to the hosting activity. The follow-up is picked into
 * enquiryCalendar in two steps, date then time, and is written as the follow-up time only once a
 * time has been set. The presenter's view callbacks are implemented but do nothing.
 */
package co.valmera.app.ui.tutor.enquiry.enterdetails;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.enquiry.EnquiryFollowup;
import co.valmera.app.data.model.enquiry.EnquiryStatus;

import app.client.core.ui.common.options.dialog.OverviewLinkDialog;
import app.constants.ErrorLogger;
import app.home.ui.BaseFragment;
import enquiry.details.EnquiryDateSetListener;
import enquiry.details.EnquiryFollowupAdapter;
import enquiry.details.EnquiryFollowupSpinnerListener;
import enquiry.details.EnquiryStatusAdapter2;
import enquiry.details.EnquiryStatusSpinnerListener;
import enquiry.details.EnquiryTimeSetListener;
import enquiry.details.SourceInputListener;
import enquiry.details.SourceSelectionListener;
import tutor.timetable.create.CreateEventMvpPresenter;
import tutor.timetable.create.CreateEventMvpView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * The enquiry form (create and edit): name, mobile, subject, source (the last choice adds a new
 * one), status, follow-up type and its day and time (not in the past), notes and the SMS choice.
 */
public class EnquiryDetailsFragment extends BaseFragment implements CreateEventMvpView {

    public static final String TAG = "enquiry_details";

    @Inject
    public CreateEventMvpPresenter<CreateEventMvpView> presenter;

    public EditText et_name;
    public EditText et_mobile;
    public EditText et_subject;
    public EditText et_notes;
    public TextView tv_select_source;
    public TextView tv_select_date;
    public Spinner spinner_source;
    public Spinner spinner_status;
    public Spinner spinner_followup;
    public CheckBox cb_send_sms;

    public Enquiry enquiry;
    public ArrayList<EnquiryStatus> statuses;
    public ArrayList<EnquiryFollowup> followups;
    public ArrayList<String> sources;
    /**
     * Starts at now; the follow-up date and time pickers open on its values.
     */
    public final Calendar enquiryCalendar = Calendar.getInstance();
    /**
     * Set only after a time is picked. Until then, refreshEnquiryDetails leaves the follow-up time
     * untouched.
     */
    public boolean dateChosen;
    public boolean spinnerReady;
    /**
     * Held while the add-source dialog is open; dismissSourceDialog only drops the reference.
     */
    public OverviewLinkDialog sourceDialog;

    /**
     * Any argument may be null; onViewReady turns null lists into empty ones.
     */
    public static EnquiryDetailsFragment newInstance(Enquiry enquiry, ArrayList<EnquiryStatus> statuses, ArrayList<EnquiryFollowup> followups, ArrayList<String> sources) {
        Bundle args = new Bundle();
        args.putParcelable("param_enquiry", enquiry);
        args.putParcelableArrayList("param_statuses", statuses);
        args.putParcelableArrayList("param_followups", followups);
        args.putStringArrayList("param_sources", sources);
        EnquiryDetailsFragment fragment = new EnquiryDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enquiry_details, container, false);
        setUnbinder(new EnquiryDetailsFragment_ViewBinding(this, view));
        createComponent().injectEnquiryEnterDetailsFragment(this);
        presenter.setView(this);
        return view;
    }

    @Override
    public void onViewReady(View view) {
        enquiry = getArguments().getParcelable("param_enquiry");
        statuses = orEmpty(getArguments().getParcelableArrayList("param_statuses"));
        followups = orEmpty(getArguments().getParcelableArrayList("param_followups"));
        // Copied so that adding an edited enquiry's source below does not change the argument
        // list.
        sources = new ArrayList<>(orEmpty(getArguments().getStringArrayList("param_sources")));
        // An edited enquiry's source is listed even when the passed sources lack it: sources [A,
        // B] with source C gives [A, B, C].
        if (enquiry != null && !TextUtils.isEmpty(enquiry.getSource()) && !sources.contains(enquiry.getSource())) {
            sources.add(enquiry.getSource());
        }
        ArrayList<String> sourceItems = new ArrayList<>(sources);
        // The add-source entry always sits last, after the real sources, as in [A, B, C, add
        // source].
        sourceItems.add(getString(R.string.enquiry_add_source));
        spinner_source.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, sourceItems));
        spinner_source.setOnItemSelectedListener(new SourceSelectionListener(this, sourceItems));
        spinner_status.setAdapter(new EnquiryStatusAdapter2(getContext(), statuses));
        spinner_status.setOnItemSelectedListener(new EnquiryStatusSpinnerListener(this));
        spinner_followup.setAdapter(new EnquiryFollowupAdapter(getContext(), followups));
        spinner_followup.setOnItemSelectedListener(new EnquiryFollowupSpinnerListener(this));
        // Fields are filled only when editing, and the follow-up spinner is not preset.
        if (enquiry != null) {
            et_name.setText(enquiry.getName());
            et_mobile.setText(enquiry.getMobile());
            et_subject.setText(enquiry.getSubject());
            et_notes.setText(enquiry.getNotes());
            tv_select_source.setText(enquiry.getSource());
            // sendSms is stored as 1 or 0.
            cb_send_sms.setChecked(enquiry.getSendSms() == 1);
            // The last matching status wins. With no match, the spinner stays on its first item.
            for (int i = 0; i < statuses.size(); i++) {
                if (statuses.get(i).getValue() == enquiry.getStatus()) {
                    spinner_status.setSelection(i);
                }
            }
        }
    }

    public static <T> ArrayList<T> orEmpty(ArrayList<T> list) {
        // Returns the given list itself, not a copy.
        return list != null ? list : new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    public void onSelectEnquiryDateClicked() {
        // Opens on enquiryCalendar's date and passes the chosen date to EnquiryDateSetListener.
        new DatePickerDialog(getContext(), (view, year, month, day) -> new EnquiryDateSetListener(this).onDateSet(year, month, day),
                enquiryCalendar.get(Calendar.YEAR), enquiryCalendar.get(Calendar.MONTH), enquiryCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void showMessage(String message) {
        showMessage(message, false);
    }

    public void dismissSourceDialog() {
        sourceDialog = null;
    }

    /** The form as an enquiry; null (with a message) while name or mobile is empty. */
    public Enquiry getEnquiry() {
        // Copies the form first, so each call updates and returns the same Enquiry object; when
        // editing, that is the instance from the arguments.
        refreshEnquiryDetails(this);
        if (TextUtils.isEmpty(enquiry.getName()) || TextUtils.isEmpty(enquiry.getMobile())) {
            showMessage(getString(R.string.enquiry_name_mobile_required));
            return null;
        }
        return enquiry;
    }

    public static String serverDate(Calendar calendar) {
        // A new formatter is made on each call. It writes UTC with a literal Z, so 14:30 local in
        // a UTC+2 zone becomes ...T12:30:00.000Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(calendar.getTime());
    }

    public static Calendar getEnquiryCalendar(EnquiryDetailsFragment f) {
        return f.enquiryCalendar;
    }

    /** After the day is picked, the time. */
    public static void updateEnquiryDisplay(EnquiryDetailsFragment f) {
        new TimePickerDialog(f.getContext(), (view, hour, minute) -> {
            // Marks the follow-up time as chosen, so refreshEnquiryDetails will now send it.
            f.dateChosen = true;
            new EnquiryTimeSetListener(f).onTimeSet(hour, minute);
        }, f.enquiryCalendar.get(Calendar.HOUR_OF_DAY), f.enquiryCalendar.get(Calendar.MINUTE), false).show();
    }

    /** Copies the form into the enquiry. */
    public static void refreshEnquiryDetails(EnquiryDetailsFragment f) {
        // The views are not bound yet, so there is nothing to copy and the enquiry is left as it
        // is.
        if (f.et_name == null) {
            return;
        }
        if (f.enquiry == null) {
            // A new enquiry is stamped with the current time in the same pattern serverDate uses.
            f.enquiry = new Enquiry();
            f.enquiry.setCreatedAt(ErrorLogger.getNowFormatted("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        }
        // Text fields are trimmed, so spaces alone count as empty in getEnquiry; the source text
        // is taken as shown.
        f.enquiry.setName(f.et_name.getText().toString().trim());
        f.enquiry.setMobile(f.et_mobile.getText().toString().trim());
        f.enquiry.setSubject(f.et_subject.getText().toString().trim());
        f.enquiry.setNotes(f.et_notes.getText().toString().trim());
        f.enquiry.setSource(f.tv_select_source.getText().toString());
        f.enquiry.setSendSms(f.cb_send_sms.isChecked() ? 1 : 0);
        // Out-of-range positions, such as -1 when nothing is selected, leave the earlier status in
        // place. The same holds for the follow-up type below.
        int status = f.spinner_status.getSelectedItemPosition();
        if (status >= 0 && status < f.statuses.size()) {
            f.enquiry.setStatus(f.statuses.get(status).getValue());
        }
        int followup = f.spinner_followup.getSelectedItemPosition();
        if (followup >= 0 && followup < f.followups.size()) {
            f.enquiry.setRecentFollowUpType(f.followups.get(followup).getValue());
        }
        // An edit keeps its earlier follow-up time unless a new one was picked.
        if (f.dateChosen) {
            f.enquiry.setRecentFollowUpTime(serverDate(f.enquiryCalendar));
        }
    }

    public static boolean isSpinnerReady(EnquiryDetailsFragment f) {
        return f.spinnerReady;
    }

    public static void setSpinnerReady(EnquiryDetailsFragment f, boolean ready) {
        f.spinnerReady = ready;
    }

    public static void showAddSourceDialog(EnquiryDetailsFragment f) {
        // The new dialog replaces any reference held before, and SourceInputListener receives both
        // the fragment and the dialog.
        f.sourceDialog = new OverviewLinkDialog(f.getContext(), f.getString(R.string.enquiry_add_source));
        f.sourceDialog.setCallback(new SourceInputListener(f, f.sourceDialog));
        f.sourceDialog.show();
    }

    @Override
    public void showBatches(ArrayList<BatchBaseModel> batchList) {
    }

    @Override
    public void showEventSaved(boolean isSendNotif, boolean isBatchAdded) {
    }

    @Override
    public void onEventUpdated() {
    }
}
