/*
 * Presenter contract for the student selection screen; it declares nothing beyond what MvpView
 * supplies.
 */
package app.tutor.composemessage.selectstudents;

import co.valmera.app.ui.tutor.composemessage.selectstudents.SelectStudentFromBatchesView;

import app.home.ui.MvpView;

public interface SelectStudentsMvpPresenter<V extends SelectStudentFromBatchesView> extends MvpView<V> {


}
