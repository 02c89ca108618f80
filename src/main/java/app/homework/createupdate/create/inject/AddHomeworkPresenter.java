/*
 * Presenter type for adding homework; it only narrows MvpView to AddHomeworkView views.
 */
package app.homework.createupdate.create.inject;

import app.home.ui.MvpView;

public interface AddHomeworkPresenter<V extends AddHomeworkView> extends MvpView<V> {

}
