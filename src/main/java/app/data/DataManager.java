package app.data;

import app.data.chat.ChatRepository;
import app.network.api.ValmeraApiService;
import app.prefs.UserPreferences;

/**
 * One facade over preferences, the API service and the chat store, so presenters need a single
 * dependency.
 */
public interface DataManager extends UserPreferences, ValmeraApiService, ChatRepository {

    // Chat (issue 7): names the chat presenters call, forwarded to the real methods.
    default io.reactivex.Observable<co.valmera.app.data.model.chat.ChannelNameModel> startConversation(String token, int userId) { return getUserConversation(token, userId); }
    default io.reactivex.Observable<co.valmera.app.data.model.chat.SendMessageModel> sendChatMessage(String token, String conversationId, com.google.gson.JsonObject body) { return sendMessage(token, conversationId, body); }
    default Boolean saveMessage(co.valmera.app.data.model.chat.DbMessage message, String conversationId) { return insertMessage(message, conversationId); }
    default io.reactivex.Observable<co.valmera.app.data.model.chat.ChatContactApiModel> getChatContacts(String token) { return getConversationContacts(token); }
    default Boolean isConversationReplyOn(String conversationId) { return canReply(conversationId); }
    default io.reactivex.Observable<co.valmera.app.data.model.base.BaseResponseModel> toggleConversationReplies(String token, String conversationId) { return updateTutorConversation(token, conversationId); }
    default Boolean setConversationReplyOn(String conversationId, boolean on) { return setReplyStatus(conversationId, on); }
    default int getUserId() { return getCurrentUserId(); }
    default String getUserName() { return getCurrentUserName(); }
    default String getUserImageUrl() { return getCurrentUserImgUrl(); }
    /** No setting turns chat off in this app, so chat is always allowed. */
    default boolean isChatEnabled() { return true; }
}
