/*
 * Batch details presenter contract: a resources feature check and tab-settings loading for a batch
 * code.
 */
package d.a.a.d.e.batchdetails;

import app.home.ui.MvpView;

public interface BatchDetailsMvpPresenter<V extends BatchDetailsView> extends MvpView<V> {
    boolean isResourcesEnabled();

    void loadTabSettings(String batchCode);
}
