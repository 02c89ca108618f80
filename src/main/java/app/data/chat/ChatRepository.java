/*
 * Declares the local chat store the app reads and writes: conversations, per-conversation flags
 * for insert progress and fetch completion, messages with their delivery status and server ids,
 * and participants.
 */
package app.data.chat;

import co.valmera.app.data.model.chat.DbConversation;
import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.data.model.chat.DbParticipant;

import java.util.ArrayList;

public interface ChatRepository {

    /**
     * Boolean rather than boolean: ChatRepositoryImpl returns null when the conversation has no
     * flags row.
     */
    Boolean isDbInsertStarted(String conversationId);
    DbConversation getConversation(String conversationId);
    Integer countDeliveredMessages(String conversationId);
    Boolean canReply(String conversationId);
    Boolean insertMessage(DbMessage dbMessage, String conversationId);
    Boolean deleteMessage(Long id);
    Boolean updateMessageStatus(Long id, String status);
    Boolean setAllMessagesFetched(String conversationId, boolean status);
    Boolean insertConversations(ArrayList<DbConversation> list);
    Boolean insertMessages(ArrayList<DbMessage> list, String conversationId);
    ArrayList<DbMessage> getMessages(String conversationId, int limit, int offset);
    Boolean insertConversationFlags(String conversationId);
    Boolean setDbInsertStarted(String conversationId, boolean status);
    Boolean insertParticipants(ArrayList<DbParticipant> list);
    DbParticipant getParticipant(int userId);
    Boolean setReplyStatus(String conversationId, boolean canReply);
    void clearAll();

    Boolean deleteAllConversations();
    /**
     * ChatRepositoryImpl returns the message with the highest local Id across all conversations.
     */
    DbMessage getFirstStoredMessage();
    Boolean resetSendingMessages();
    Boolean deleteAllParticipants();
    DbMessage getFirstMessageOfConversation(String conversationId);
    /**
     * ChatRepositoryImpl answers from the flags table: true when a flags row exists for the id.
     */
    Boolean hasMessages(String conversationId);
    Boolean deleteAllMessages();
    Boolean updateMessageId(Long id, String messageId);

}
