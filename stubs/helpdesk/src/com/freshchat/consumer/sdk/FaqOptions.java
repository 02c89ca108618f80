/*
 * Stand-in for the Freshchat SDK's FAQ options (see Freshchat): the options the app sets.
 */
package com.freshchat.consumer.sdk;

import java.util.List;

/**
 * Public fields hold the FAQ choices; each setter stores its arguments and returns this for
 * chaining.
 */
public class FaqOptions {

    public enum FilterType {
        ARTICLE, CATEGORY
    }

    public boolean contactUsOnAppBar = true;
    public boolean contactUsOnFaqScreens = true;
    public boolean contactUsOnFaqNotHelpful = true;
    public List<String> tags;
    public String filteredViewTitle;
    public FilterType filterType;

    public FaqOptions showContactUsOnAppBar(boolean show) {
        contactUsOnAppBar = show;
        return this;
    }

    public FaqOptions showContactUsOnFaqScreens(boolean show) {
        contactUsOnFaqScreens = show;
        return this;
    }

    public FaqOptions showContactUsOnFaqNotHelpful(boolean show) {
        contactUsOnFaqNotHelpful = show;
        return this;
    }

    public FaqOptions filterByTags(List<String> tags, String title, FilterType type) {
        this.tags = tags;
        this.filteredViewTitle = title;
        this.filterType = type;
        return this;
    }
}
