/*
 * Pages in more messages while the chat list scrolls. When the last item is visible, no load is in
 * flight and more may exist, it shows the progress dialog and asks the presenter for the next
 * page.
 */
package app.chat.send.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;

public class ChatScrollListener extends RecyclerView.OnScrollListener {

    public final ChatWindowActivity activity;

    public ChatScrollListener(ChatWindowActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast requires the RecyclerView to use a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //find last item position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // Positions are zero-based, so with 30 items the end is reached at position 29. The
        // isLoading2 check keeps repeated scroll events from starting overlapping loads.
        int totalItemCount = layoutManager.getItemCount();

        //scrolled to last item
        if (lastVisibleItemPosition + 1 == totalItemCount && !activity.presenter.isLoading2()) {
            //reach at the last so check api has more data to show
            if (activity.presenter.canLoadMore()) {
                activity.showProgressDialog();
                activity.presenter.loadMoreMessages();
            }
        }
    }
}
