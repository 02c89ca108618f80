/*
 * View contract for editing homework; it receives the loaded homework detail to show.
 */
package app.homework.createupdate.update.inject;

import co.valmera.app.data.model.homework.HomeworkDetail;

import app.home.ui.BaseView;

public interface EditHomeworkView extends BaseView {
    void showHomeworkDetail(HomeworkDetail content);
}
