/*
 * Presenter contract for the select-tags screen, with one operation: creating a tag by name.
 */
package app.selecttags;

import app.home.ui.MvpView;

public interface SelectTagsPresenter<V extends SelectTagsView> extends MvpView<V> {
    void addTag(String tag);
}
