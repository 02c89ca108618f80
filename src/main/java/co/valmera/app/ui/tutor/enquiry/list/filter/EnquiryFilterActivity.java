package co.valmera.app.ui.tutor.enquiry.list.filter;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.enquiry.EnquiryDate;
import co.valmera.app.data.model.enquiry.EnquiryFollowup;
import co.valmera.app.data.model.enquiry.EnquiryStatus;
import co.valmera.app.ui.base.BaseActivity;

import app.constants.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The enquiry list's filter: statuses and follow-up types (any number) and one date range of
 * creation; Done hands them back to the list.
 */
public class EnquiryFilterActivity extends BaseActivity {

    public static final String PARAM_STATUSES = "param_statuses";
    public static final String PARAM_FOLLOWUPS = "param_followups";
    public static final String PARAM_DATES = "param_dates";
    public static final String PARAM_START_DATE = "param_start_date";
    public static final String PARAM_END_DATE = "param_end_date";
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public RecyclerView rv_statuses;
    public RecyclerView rv_followups;
    public RecyclerView rv_dates;

    public ArrayList<EnquiryStatus> statuses;
    public ArrayList<EnquiryFollowup> followups;
    public ArrayList<EnquiryDate> dates;
    public EnquiryDate selectedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_filter);
        setUnbinder(new EnquiryFilterActivity_ViewBinding(this, getWindow().getDecorView()));
        statuses = listOrEmpty(getIntent().getParcelableArrayListExtra(PARAM_STATUSES));
        followups = listOrEmpty(getIntent().getParcelableArrayListExtra(PARAM_FOLLOWUPS));
        dates = getIntent().getParcelableArrayListExtra(PARAM_DATES);
        if (dates == null) {
            dates = new ArrayList<>();
            dates.add(new EnquiryDate(getString(R.string.enquiry_date_today), 0));
            dates.add(new EnquiryDate(getString(R.string.enquiry_date_week), 7));
            dates.add(new EnquiryDate(getString(R.string.enquiry_date_month), 30));
        }
        for (EnquiryDate date : dates) {
            if (date.isSelected()) {
                selectedDate = date;
            }
        }
        setUp(rv_statuses, new EnquiryFilterAdapter(this, statuses, false));
        setUp(rv_followups, new EnquiryFilterAdapter(this, followups, false));
        setUp(rv_dates, new EnquiryFilterAdapter(this, dates, true));
    }

    public static <T> ArrayList<T> listOrEmpty(ArrayList<T> list) {
        return list != null ? list : new ArrayList<>();
    }

    public void setUp(RecyclerView recyclerView, EnquiryFilterAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void onDateSelected(EnquiryDate date) {
        selectedDate = date;
    }

    /** Hands the choices back; a chosen range goes as its first and last day. */
    public void onDoneClicked() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(PARAM_STATUSES, statuses);
        data.putParcelableArrayListExtra(PARAM_FOLLOWUPS, followups);
        data.putParcelableArrayListExtra(PARAM_DATES, dates);
        if (selectedDate != null && selectedDate.isSelected()) {
            Calendar start = Calendar.getInstance();
            start.add(Calendar.DAY_OF_MONTH, -selectedDate.getDays());
            data.putExtra(PARAM_START_DATE, CommonUtils.formatDate(start.getTime(), DATE_FORMAT));
            data.putExtra(PARAM_END_DATE, CommonUtils.formatDate(Calendar.getInstance().getTime(), DATE_FORMAT));
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
