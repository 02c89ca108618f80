package app.selecttags;

import app.client.core.home.ui.MvpPresenter;

/**
 * Presenter for the select-tags screen; adds one new tag by name.
 */
public interface SelectTagsPresenter<V extends SelectTagsView> extends MvpPresenter<V> {
    void addTag(String tag);
}
