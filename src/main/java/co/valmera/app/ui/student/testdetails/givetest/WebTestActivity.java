package co.valmera.app.ui.student.testdetails.givetest;

import co.valmera.app.ui.base.BaseActivity;

/**
 * Shell of the screen where a student takes an online test (issue 13 writes it); the timetable
 * opens it with the test's link and the test.
 */
public class WebTestActivity extends BaseActivity {

    public static final String PARAM_TEST_LINK = "PARAM_TEST_LINK";
    public static final String PARAM_BATCH_TEST = "PARAM_BATCH_TEST";
}
