/*
 * Screen callbacks the presenter drives: delivering list items, resetting data after a status
 * update, and giving access to the hosting activity for resources.
 */
package app.ui.notices.history;

import app.home.ui.BaseView;

import co.valmera.app.data.model.notices.history.NoticeHistoryItem;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

public interface NoticeHistoryView extends BaseView {
    BaseActivity getBaseActivity();

    void onDataReset();

    void showNotices(ArrayList<NoticeHistoryItem> arrayList);
}
