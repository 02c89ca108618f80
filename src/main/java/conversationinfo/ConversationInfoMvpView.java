/*
 * View contract adding one callback that shows whether replies are on.
 */
package conversationinfo;

import app.home.ui.BaseView;

public interface ConversationInfoMvpView extends BaseView {

    void showReplies(boolean replyOn);

}
