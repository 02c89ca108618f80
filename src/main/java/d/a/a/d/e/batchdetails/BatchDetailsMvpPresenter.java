package d.a.a.d.e.batchdetails;

import app.learning.core.ui.base.MvpPresenter;

/**
 * Presenter contract for batch details: the resources feature flag and loading the tab settings.
 */
public interface BatchDetailsMvpPresenter<V extends BatchDetailsView> extends MvpPresenter<V> {
    boolean isResourcesEnabled();

    void loadTabSettings(String batchCode);
}
