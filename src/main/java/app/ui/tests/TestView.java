/*
 * Callbacks for a test screen: showing a timetable with the next day's date, showing a test's link
 * and basic info, hiding the content, and getBaseActivity for the hosting activity.
 */
package app.ui.tests;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.student.TestLinkModel;
import co.valmera.app.data.model.timetable.TimetableEvent;
import co.valmera.app.ui.base.BaseActivity;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface TestView extends BaseView {

    void showTimetable(ArrayList<TimetableEvent> timetable, String nextDayDate);

    void showTestDetails(TestLinkModel.TestLink test, TestBaseModel testBasicInfo);

    void hideContent();

    BaseActivity getBaseActivity();

}
