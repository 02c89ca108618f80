/*
 * View contract that receives the loaded tutors model for display.
 */
package app.tutor.payments.ui;

import co.valmera.app.data.model.caretaker.GetTutorsModel;

import app.home.ui.BaseView;

public interface CaretakerTutorsMvpView extends BaseView {
    void showTutors(GetTutorsModel tutorsModel);
}
