/*
 * Contract for choosing which tutor a caretaker works for, loading the tutor list and loading that
 * tutor's fee settings.
 */
package app.tutor.payments.ui;

import app.home.ui.MvpView;

public interface CaretakerTutorsMvpPresenter<V extends CaretakerTutorsMvpView> extends MvpView<V> {

    void setTutorId(int tutorId);

    void getCurrentParentChildren();

    int getTutorId();

    void getFeeSettings(int caretakerTutorId);
}
