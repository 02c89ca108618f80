/*
 * A timer task that, when it fires, posts work to the search activity's handler, so the keyword
 * check and search run on that handler's thread. It uses the keyword captured when the task was
 * scheduled.
 */
package app.parent.linkstudent;

import app.constants.CommonUtils;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity;

import java.util.ArrayList;
import java.util.TimerTask;

public class SearchDebounceTask extends TimerTask {

    public final String keyword;
    public final SearchStudentController controller;

    public SearchDebounceTask(SearchStudentController controller, String keyword) {
        this.controller = controller;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        SearchStudentActivity.getHandler(controller.activity).post(() -> {
            // A non-alphanumeric keyword shows a toast and stops. A keyword under three
            // characters, or any search while the activity is loading, clears the results instead
            // of calling the presenter: for example, "ab" empties the list while "abc" searches.
            if (!CommonUtils.isAlphanumeric(keyword)) {
                controller.activity.showToast("Name/number only alpha-numeric !!");
                return;
            } else if (keyword.length() < 3 || controller.activity.isLoading()) {
                SearchStudentActivity.getStudentsAdapter(controller.activity).setStudents(new ArrayList<StudentBaseModel>());
                return;
            }

            controller.activity.presenter.searchStudents(keyword);
        });
    }
}
