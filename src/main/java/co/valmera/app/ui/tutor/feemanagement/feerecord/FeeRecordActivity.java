package co.valmera.app.ui.tutor.feemanagement.feerecord;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.feerecord.FeeRecordInstalment;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.model.payments.structure.StructureInstalment;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;

import app.tutor.payments.feerecord.FeeRecordDateSetListener;
import app.tutor.payments.feerecord.FeeRecordMvpPresenter;
import app.tutor.payments.feerecord.FeeRecordMvpView;
import app.tutor.payments.feerecord.FeeRecordSpinnerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

/**
 * A new fee record: its fee structure, the students it is for, their date of joining (the
 * instalments fall due from it), the GST type, who pays the handling fee and a discount. Next
 * lays out the instalments in the installments screen, which creates the record.
 */
public class FeeRecordActivity extends BaseActivity implements FeeRecordMvpView {

    public static final int RC_STUDENTS = 3631;
    public static final int RC_INSTALLMENTS = 13223;

    @Inject
    public FeeRecordMvpPresenter<FeeRecordMvpView> presenter;

    public TextView tv_fee_structure;
    public TextView tv_students;
    public TextView tv_date;
    public TextView tv_gst_type;
    public Spinner sp_handling_fee;
    public EditText et_discount;
    public Button btn_next;

    public int caretakerTutorId;
    public int gstType = -1;
    /** The batch filter of the student pick ("[3,7]"), or null. */
    public String batchIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_record);
        setUnbinder(ButterKnife.bind(this));
        getActivityComponent().injectFeeRecordActivity(this);
        presenter.setView(this);
        caretakerTutorId = getIntent().getIntExtra(PaymentsActivity.CARETAKER_TUTOR_ID, -1);
        presenter.setCalendar(Calendar.getInstance());
        presenter.setSelectedStudents(new ArrayList<>());
        presenter.setSelectedIndex(-1);
        sp_handling_fee.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.fee_handling_fee_payers)));
        sp_handling_fee.setOnItemSelectedListener(new FeeRecordSpinnerListener(this));
        updateDateView(this);
        presenter.loadStructures(caretakerTutorId);
    }

    @Override
    public void showStructures() {
        if (presenter.getStructures() == null || presenter.getStructures().isEmpty()) {
            tv_fee_structure.setText(R.string.fee_no_structures);
        }
    }

    public void onSelectFeeStructureClicked() {
        ArrayList<FeeStructure> structures = presenter.getStructures();
        if (structures == null || structures.isEmpty()) {
            showToast(getString(R.string.fee_no_structures));
            return;
        }
        String[] names = new String[structures.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = getString(R.string.fee_structure_row, structures.get(i).getName(), structures.get(i).getAmount());
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.fee_select_structure)
                .setItems(names, (dialog, which) -> {
                    presenter.setSelectedIndex(which);
                    presenter.setFeeStructure(structures.get(which));
                    tv_fee_structure.setText(names[which]);
                })
                .show();
    }

    public void onSelectStudentClicked() {
        startActivityForResult(new Intent(this, StudentListActivity.class)
                .putParcelableArrayListExtra(StudentListActivity.PARAM_SELECTED_STUDENTS, presenter.getSelectedStudents()), RC_STUDENTS);
    }

    public void onSelectDateClicked() {
        Calendar calendar = presenter.getCalendar();
        FeeRecordDateSetListener listener = new FeeRecordDateSetListener(this);
        new DatePickerDialog(this, (picker, year, month, day) -> listener.onDateSet(year, month, day),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static void updateDateView(FeeRecordActivity activity) {
        activity.tv_date.setText(format(activity.presenter.getCalendar()));
    }

    static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** GST types as the server numbers them (the row's position), or none (-1). */
    public void onSelectGstTypeClicked() {
        String[] types = getResources().getStringArray(R.array.fee_gst_types);
        new AlertDialog.Builder(this)
                .setTitle(R.string.fee_gst_type)
                .setItems(types, (dialog, which) -> {
                    gstType = which == 0 ? -1 : which;
                    tv_gst_type.setText(types[which]);
                })
                .show();
    }

    /**
     * Lays out the record from the structure: each instalment falls due its days after joining,
     * and the discount comes off the instalments in proportion.
     */
    public void onNextClicked() {
        FeeStructure structure = presenter.getFeeStructure();
        if (structure == null) {
            showToast(getString(R.string.fee_select_structure));
            return;
        }
        if (presenter.getSelectedStudents().isEmpty()) {
            showToast(getString(R.string.fee_select_students));
            return;
        }
        double discount;
        try {
            discount = TextUtils.isEmpty(et_discount.getText()) ? 0 : Double.parseDouble(et_discount.getText().toString());
        } catch (NumberFormatException e) {
            et_discount.requestFocus();
            return;
        }
        if (discount > structure.getAmount()) {
            showToast(getString(R.string.fee_discount_too_big));
            return;
        }
        FeeRecord record = new FeeRecord();
        record.structureId = structure.getId();
        record.name = structure.getName();
        record.taxType = structure.getTaxType();
        record.gstType = gstType;
        record.handlingFeePayerType = sp_handling_fee.getSelectedItemPosition() + 1;
        record.discount = discount;
        record.discountedAmount = structure.getAmount() - discount;
        record.dateOfJoining = format(presenter.getCalendar());
        record.localSelectedStudents = presenter.getSelectedStudents();
        record.localFilterString = batchIds;
        double share = structure.getAmount() == 0 ? 1 : record.discountedAmount / structure.getAmount();
        for (StructureInstalment part : structure.getInstalments()) {
            FeeRecordInstalment instalment = new FeeRecordInstalment();
            instalment.discountedAmount = Math.round(part.getAmount() * share * 100) / 100d;
            Calendar due = (Calendar) presenter.getCalendar().clone();
            due.add(Calendar.DAY_OF_MONTH, part.getTriggerValue());
            instalment.dueDate = format(due);
            record.instalments.add(instalment);
        }
        startActivityForResult(new Intent(this, PaymentsInstallmentsActivity.class)
                .putExtra(PaymentsInstallmentsActivity.PARAM_FEE_RECORD, record)
                .putExtra(PaymentsInstallmentsActivity.PARAM_IS_NEW, true)
                .putExtra(PaymentsActivity.CARETAKER_TUTOR_ID, caretakerTutorId), RC_INSTALLMENTS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RC_STUDENTS && data != null) {
            ArrayList<StudentBaseModel> students = data.getParcelableArrayListExtra(StudentListActivity.PARAM_SELECTED_STUDENTS);
            presenter.setSelectedStudents(students);
            batchIds = data.getStringExtra(StudentListActivity.PARAM_BATCH_IDS);
            tv_students.setText(getResources().getQuantityString(R.plurals.fee_n_students, students.size(), students.size()));
        } else if (requestCode == RC_INSTALLMENTS) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
