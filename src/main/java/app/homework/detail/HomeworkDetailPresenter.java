/*
 * Declares the homework detail presenter's calls: load a homework, delete it, and change students'
 * status on it.
 */
package app.homework.detail;

import app.home.ui.MvpView;

import java.util.ArrayList;

public interface HomeworkDetailPresenter<V extends HomeworkDetailView> extends MvpView<V>{

    void getHomeworkDetails(int hwId, String batchCode);

    void deleteHomework(int hwId);

    void changeStudentStatus(ArrayList<Integer> studentIds, int hwId, boolean isNotifyStudent);
}
