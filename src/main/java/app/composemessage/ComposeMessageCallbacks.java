/*
 * Callbacks the compose presenter makes on its screen: loaded batch data, a sent message, clearing
 * the form, and switching the general loading indicator and the separate sending progress.
 */
package app.composemessage;

import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.list.GetBatchesModel;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface ComposeMessageCallbacks extends BaseView {
    void onBatchListLoaded(ArrayList<BatchList> batches);

    void onBatchesLoaded(GetBatchesModel response);

    void onMessageSent();

    void clearMessageFields();

    void hideSendingProgress();

    void showLoading();

    void hideLoading();
}
