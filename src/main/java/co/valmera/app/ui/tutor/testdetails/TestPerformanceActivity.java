package co.valmera.app.ui.tutor.testdetails;

import co.valmera.app.ui.base.BaseActivity;

/**
 * Shell of the tutor's test screen (stats, marks, sections, update, delete), which the tests tab
 * opens with "param_batch_test", "param_batch_code" and "param_is_online"; still to be written.
 */
public class TestPerformanceActivity extends BaseActivity {
}
