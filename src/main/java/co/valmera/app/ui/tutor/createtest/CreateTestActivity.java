/*
 * Hosts the test-creation steps in one container, each a fragment that reads and writes the shared
 * public test field and then calls back into this activity. The first step is added without a back
 * stack entry, so Back from it leaves the screen; later steps go through showStep and Back pops
 * them. The type step picks the branch: online goes through chapter and topic before timings,
 * offline straight to timings. onTimingsSet hands the finished test to the presenter, whose
 * onTestAssigned reply sets RESULT_OK and finishes.
 */
package co.valmera.app.ui.tutor.createtest;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.tests.Topic;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment;
import co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment;
import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;
import co.valmera.app.ui.tutor.createtest.testtype.TestTypeFragment;

import app.constants.AppConstants;
import app.tutor.createtest.mvp.CreateTestMvpPresenter;
import app.tutor.createtest.mvp.CreateTestView;

import javax.inject.Inject;

/**
 * Creates a batch test in steps, one fragment each: type, name, batch and students; for an online
 * test the chapter and then one of its tests; the timings; then the test is assigned and the
 * screen closes with RESULT_OK. Opened by the tests tab with "param_batch_code".
 */
public class CreateTestActivity extends BaseActivity implements CreateTestView, SelectChapterFragment.OnChapterSelectedListener {

    @Inject
    public CreateTestMvpPresenter<CreateTestView> presenter;

    /** The test being made, filled in by the steps. */
    public TestBaseModel test = new TestBaseModel();
    /** The subject of the chosen batch (its chapters are offered). */
    public int subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_test);
        getActivityComponent().injectCreateTestActivity(this);
        presenter.setView(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.test_create_title);
        // The type step uses this code to preselect the matching batch in its spinner.
        test.setBatchCode(getIntent().getStringExtra("param_batch_code"));
        test.setTestType(AppConstants.TEST_TYPE.Offline.getValue());
        // Only on a fresh start: after recreation the fragment manager restores the current step,
        // and adding again would place a second type step on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new TestTypeFragment()).commitNow();
        }
    }

    public void showStep(Fragment step) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, step).addToBackStack(null).commit();
        // Runs the commit at once so the new step is attached before the caller goes on.
        getSupportFragmentManager().executePendingTransactions();
    }

    /** After the type step: an offline test goes on to its timings, an online one to its chapter. */
    public void onTestTypeChosen() {
        if (test.getTestType() == AppConstants.TEST_TYPE.Online.getValue()) {
            // The subject id passed is whatever the type step last stored for the chosen batch.
            showStep(SelectChapterFragment.newInstance(subjectId, test));
        } else {
            showStep(new TestTimingsFragment());
        }
    }

    @Override
    public void onChapterSelected(NameId chapter) {
        showStep(SelectTopicFragment.newInstance(chapter.getId()));
    }

    @Override
    public void updateTestModel(TestBaseModel testModel) {
        test = testModel;
    }

    /** The online test is made from the chosen test of the chapter. */
    public void onTopicSelected(Topic topic) {
        // The chosen topic's id becomes the batch test id and its name the test name, filling in
        // the null name the type step set for online tests.
        test.setBatchTestId(topic.getId());
        test.setTestName(topic.getName());
        test.setOnlineTestType(AppConstants.ONLINE_TEST_TYPE.CLP_CMS.getValue());
        showStep(new TestTimingsFragment());
    }

    public void onTimingsSet() {
        // Assignment is asynchronous: the screen stays open until onTestAssigned arrives.
        presenter.assignTest(test);
    }

    @Override
    public void onTestUpdated(TestBaseModel testBaseModel) {
        test = testBaseModel;
    }

    @Override
    public void onTestAssigned(TestBaseModel testBaseModel) {
        showToast(getString(R.string.test_created));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches so a late presenter reply does not reach a destroyed activity.
        presenter.onDetach();
        super.onDestroy();
    }
}
