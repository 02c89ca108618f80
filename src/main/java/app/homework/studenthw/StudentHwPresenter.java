/*
 * Adds no methods; it only ties MvpView to a StudentHwView.
 */
package app.homework.studenthw;

import app.home.ui.MvpView;

public interface StudentHwPresenter<V extends StudentHwView> extends MvpView<V> {
}
