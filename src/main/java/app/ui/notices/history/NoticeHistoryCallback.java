/*
 * Retrofit callback for the notice status update that fetchNoticeStatus enqueues. Any response
 * resets the view's data and closes the progress dialog. A failure closes the dialog and passes
 * Retrofit errors to the presenter's error handling under the Notice_History_API tag.
 */
package app.ui.notices.history;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeHistoryCallback implements Callback<BaseResponseModel> {
    public final NoticeHistoryPresenter presenter;

    public NoticeHistoryCallback(NoticeHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseModel> call, Throwable t) {
        ((NoticeHistoryView) this.presenter.getView()).dismissDialog();
        // Only RetrofitException failures reach handleError; other throwables just close the
        // dialog.
        if (t instanceof RetrofitException) {
            this.presenter.handleError((RetrofitException) t, null, "Notice_History_API");
        }
    }

    @Override
    public void onResponse(Call<BaseResponseModel> call, Response<BaseResponseModel> response) {
        // The response body is not read, so receiving a response is enough to reset the view. The
        // attach check keeps a late reply from touching a view that has gone.
        if (this.presenter.isViewAttached()) {
            ((NoticeHistoryView) this.presenter.getView()).onDataReset();
            ((NoticeHistoryView) this.presenter.getView()).dismissDialog();
        }
    }
}
