/*
 * Runs the presenter's next database page load; loadMoreMessages posts it after 500 ms.
 */
package app.chat.send.listener;

public class LoadMessagesRunnable implements Runnable {

    public final ChatPresenter presenter;

    public LoadMessagesRunnable(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.loadMessagesFromDb();
    }
}
