package co.valmera.app.ui.tutor.createtest;

import co.valmera.app.ui.base.BaseActivity;

/**
 * Shell of the create-test screen (chapter, topics, timings, type, students), which the tests
 * tab opens with "param_batch_code"; the screen itself is still to be written.
 */
public class CreateTestActivity extends BaseActivity {
}
