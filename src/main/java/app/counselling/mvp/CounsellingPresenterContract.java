/*
 * Paging calls for counselling videos: load, restart, and query loading and more-pages state.
 */
package app.counselling.mvp;

import app.home.ui.MvpView;

public interface CounsellingPresenterContract<V extends CounsellingView> extends MvpView<V> {
    void loadVideos();
    void resetOffset();
    boolean isLoading();
    boolean hasMore();
}
