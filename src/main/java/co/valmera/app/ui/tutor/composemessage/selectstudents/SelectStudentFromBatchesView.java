package co.valmera.app.ui.tutor.composemessage.selectstudents;

import app.home.ui.BaseView;

/**
 * The screen that picks students from the tutor's batches; it asks nothing of its presenter.
 */
public interface SelectStudentFromBatchesView extends BaseView {
}
