/*
 * Stand-in for the Freshchat SDK's conversation options (see Freshchat): the topics the app asks
 * for.
 */
package com.freshchat.consumer.sdk;

import java.util.List;

public class ConversationOptions {

    public List<String> tags;
    public String filteredViewTitle;

    public ConversationOptions filterByTags(List<String> tags, String title) {
        this.tags = tags;
        this.filteredViewTitle = title;
        return this;
    }
}
