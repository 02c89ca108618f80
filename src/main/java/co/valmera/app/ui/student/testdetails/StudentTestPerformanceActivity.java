package co.valmera.app.ui.student.testdetails;

import co.valmera.app.ui.base.BaseActivity;

/**
 * Shell of a student's own test result, which the tests tab opens with "param_batch_test" and
 * "param_batch_code"; still to be written.
 */
public class StudentTestPerformanceActivity extends BaseActivity {
}
