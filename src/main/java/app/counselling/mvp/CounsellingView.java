/*
 * View callback that receives each loaded page of counselling videos.
 */
package app.counselling.mvp;

import co.valmera.app.data.model.counselling.CounsellingModel;

import app.home.ui.BaseView;

public interface CounsellingView extends BaseView {
    void showVideos(CounsellingModel counsellingModel);
}
