/*
 * Presenter contract for SelectChapterView screens that loads chapters by an int id.
 */
package app.tutor.createtest.selectchapter.mvp;

import app.home.ui.MvpView;

public interface SelectChapterMvpPresenter<V extends SelectChapterView> extends MvpView<V> {
    void loadChapters(int id);
}
