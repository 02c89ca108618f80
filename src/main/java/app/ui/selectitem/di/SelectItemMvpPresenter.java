/*
 * Presenter contract for adding a course or a subject by name under a parent id.
 */
package app.ui.selectitem.di;

import app.home.ui.MvpView;

public interface SelectItemMvpPresenter<V extends SelectItemMvpView> extends MvpView<V> {
    void addCourse(String name, int catId);

    void addSubject(String name, int catId);
}
