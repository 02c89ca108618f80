/*
 * Contract between the notice history screen and its presenter, implemented by
 * NoticeHistoryPresenter. It covers paging state, notice and announcement loading, search
 * filtering, date and byline formatting, and status updates.
 */
package app.ui.notices.history;

import app.home.ui.MvpView;

import co.valmera.app.data.model.notices.history.NoticeHistoryItem;

import java.util.ArrayList;

public interface NoticeHistoryMvpPresenter<V extends NoticeHistoryView> extends MvpView<V> {
    /**
     * select is the item shown just before arr, or null for a first page, so that day headers
     * continue correctly across pages.
     */
    ArrayList<NoticeHistoryItem> addDateHeaders(boolean isNotice, NoticeHistoryItem select, ArrayList<NoticeHistoryItem> arr);

    String formatByline(String time, String name);

    String formatDate(String time);

    void resetPagination();

    void loadNotices(String batchCode);

    void loadAnnouncements(int courseId);

    void setLoading(boolean loading);

    void setSearchQuery(String query);

    boolean isLoading();

    boolean hasMorePages();

    boolean isOwner(int ownerId);

    void fetchNoticeStatus(int id, int status, int type);
}
