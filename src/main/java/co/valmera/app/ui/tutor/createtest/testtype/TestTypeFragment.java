/*
 * The first step: writes the type, name, batch, student choice and SMS flag onto the shared test
 * of the host CreateTestActivity. The presenter loads the tutor's batches into the spinner, which
 * preselects the batch the test already has; each new batch resets the test to all of its students
 * and loads them. The student picker is AssignTestToStudentsActivity, started for a result that
 * carries selected and unselected ids. Next checks the form and calls onTestTypeChosen so the
 * activity can choose the following step.
 */
package co.valmera.app.ui.tutor.createtest.testtype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.ui.tutor.createtest.CreateTestActivity;
import co.valmera.app.ui.tutor.createtest.testtype.assignTest.AssignTestToStudentsActivity;

import app.constants.AppConstants;
import app.home.ui.BaseFragment;
import app.tutor.testtype.inject.TestTypeMvpPresenter;
import app.tutor.testtype.inject.TestTypeMvpView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The first step of a new test: offline (named) or online, the batch (one of the tutor's), the
 * students it is for (all, or those chosen on the select-students screen) and whether to tell
 * them by SMS.
 */
public class TestTypeFragment extends BaseFragment implements TestTypeMvpView {

    /**
     * Request code that tells the picker's result apart in onActivityResult.
     */
    public static final int REQUEST_STUDENTS = 1302;

    @Inject
    public TestTypeMvpPresenter<TestTypeMvpView> presenter;

    public RadioGroup rg_test_type;
    public EditText et_test_name;
    public Spinner sp_batches;
    public TextView tv_students;
    public CheckBox cb_send_sms;

    public ArrayList<BatchBaseModel> batches = new ArrayList<>();
    /** The chosen batch's students. */
    public ArrayList<StudentBaseModel> students = new ArrayList<>();
    /**
     * Code of the batch whose students were last requested; it stops a reload when the spinner
     * reports the same batch again.
     */
    public String loadedBatchCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_test_type, container, false);
        rg_test_type = root.findViewById(R.id.rg_test_type);
        et_test_name = root.findViewById(R.id.et_test_name);
        sp_batches = root.findViewById(R.id.sp_batches);
        tv_students = root.findViewById(R.id.tv_students);
        cb_send_sms = root.findViewById(R.id.cb_send_sms);
        createComponent().injectTestTypeFragment(this);
        presenter.setView(this);
        return root;
    }

    TestBaseModel test() {
        return ((CreateTestActivity) getActivity()).test;
    }

    @Override
    public void onViewReady(View view) {
        rg_test_type.setOnCheckedChangeListener((group, checkedId) ->
                et_test_name.setVisibility(checkedId == R.id.rb_online ? View.GONE : View.VISIBLE));
        tv_students.setOnClickListener(v -> onSelectStudentsClicked());
        view.findViewById(R.id.b_next).setOnClickListener(v -> onNextClicked());
        presenter.loadBatches();
    }

    @Override
    public void showBatches(ArrayList<BatchBaseModel> baseModels) {
        batches = baseModels;
        ArrayList<String> names = new ArrayList<>();
        // Stays 0 when no batch matches the test's code, so the first batch is chosen.
        int current = 0;
        for (int i = 0; i < batches.size(); i++) {
            names.add(batches.get(i).getName());
            if (batches.get(i).getBatchCode().equals(test().getBatchCode())) {
                current = i;
            }
        }
        sp_batches.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
        sp_batches.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onBatchSelected(batches.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        if (!batches.isEmpty()) {
            // onBatchSelected is also called directly rather than waiting for the listener; the
            // listener's later call for the same batch returns early through loadedBatchCode.
            sp_batches.setSelection(current);
            onBatchSelected(batches.get(current));
        }
    }

    /** A new batch starts with all its students chosen. */
    public void onBatchSelected(BatchBaseModel batch) {
        // Same batch again: the current student choice is kept.
        if (batch.getBatchCode().equals(loadedBatchCode)) {
            return;
        }
        loadedBatchCode = batch.getBatchCode();
        test().setBatchCode(batch.getBatchCode());
        ((CreateTestActivity) getActivity()).subjectId = batch.getSubjectId();
        // 1 marks all students; both id lists are emptied so no earlier choice carries over to the
        // new batch.
        test().setIsAllSelected(1);
        test().setSelectedIds(new ArrayList<>());
        test().setUnselectedIds(new ArrayList<>());
        // The test's batch test id goes along, and the students come back in showStudents.
        presenter.loadStudents(batch.getBatchCode(), test().getBatchTestId());
    }

    @Override
    public void showStudents(ArrayList<StudentBaseModel> baseModels) {
        students = baseModels;
        // The label counts the batch's students, matching the all-selected reset.
        tv_students.setText(getString(R.string.test_all_students, students.size()));
    }

    public void onSelectStudentsClicked() {
        Intent intent = new Intent(getActivity(), AssignTestToStudentsActivity.class)
                .putExtra(AssignTestToStudentsActivity.PARAM_BATCH_CODE, test().getBatchCode())
                .putExtra(AssignTestToStudentsActivity.PARAM_IS_ALL_SELECTED, test().getIsAllSelected());
        // Preselected ids are sent only for a partial choice; with everyone selected the picker
        // gets just the flag.
        if (test().getIsAllSelected() == 0) {
            intent.putIntegerArrayListExtra(AssignTestToStudentsActivity.PARAM_SELECTED_IDS, test().getSelectedIds());
        }
        startActivityForResult(intent, REQUEST_STUDENTS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled picker and an empty result are ignored.
        if (requestCode != REQUEST_STUDENTS || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<Integer> selected = data.getIntegerArrayListExtra(AssignTestToStudentsActivity.PARAM_SELECTED_IDS);
        ArrayList<Integer> unselected = data.getIntegerArrayListExtra(AssignTestToStudentsActivity.PARAM_UNSELECTED_IDS);
        // Everyone counts as selected only when nobody was left out: 30 students with 2 unticked
        // give 0, and the label shows the first chosen name and 28 - 1 = 27.
        int all = unselected.isEmpty() ? 1 : 0;
        test().setIsAllSelected(all);
        test().setSelectedIds(selected);
        test().setUnselectedIds(unselected);
        if (all == 1) {
            tv_students.setText(getString(R.string.test_all_students, selected.size()));
        } else if (selected.size() == 1) {
            tv_students.setText(data.getStringExtra(AssignTestToStudentsActivity.FIRST_SELECTED_STUDENT));
        } else {
            tv_students.setText(getString(R.string.test_some_students, data.getStringExtra(AssignTestToStudentsActivity.FIRST_SELECTED_STUDENT), selected.size() - 1));
        }
    }

    public void onNextClicked() {
        // The type is read from the radio group at Next and not kept while it changes.
        boolean online = rg_test_type.getCheckedRadioButtonId() == R.id.rb_online;
        String name = et_test_name.getText().toString().trim();
        if (!online && TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), R.string.test_enter_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // A partial choice with nobody selected is refused.
        if (test().getIsAllSelected() == 0 && test().getSelectedIds().isEmpty()) {
            Toast.makeText(getActivity(), R.string.test_select_students, Toast.LENGTH_SHORT).show();
            return;
        }
        test().setTestType(online ? AppConstants.TEST_TYPE.Online.getValue() : AppConstants.TEST_TYPE.Offline.getValue());
        // Online tests carry no name here; onTopicSelected sets one later.
        test().setTestName(online ? null : name);
        test().setSendSMS(cb_send_sms.isChecked());
        ((CreateTestActivity) getActivity()).onTestTypeChosen();
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }
}
