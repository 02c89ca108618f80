/*
 * Declares the screen callbacks the homework detail presenter calls after loading, deleting and
 * changing status.
 */
package app.homework.detail;

import co.valmera.app.data.model.homework.HomeworkDetail;

import app.home.ui.BaseView;

public interface HomeworkDetailView extends BaseView {

    void showHomeworkDetail(HomeworkDetail detail);

    void showDeleteSuccess();

    void showHomeworkDeleted();

    void showStatusUpdated();

    void setSendSmsChecked(boolean isNotifyStudent);
}
