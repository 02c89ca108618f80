/*
 * View callbacks for the select-tags screen. onTagAdded receives the newly created tag.
 */
package app.selecttags;

import co.valmera.app.data.model.base.NameId;

import app.home.ui.BaseView;

public interface SelectTagsView extends BaseView {
    void onTagAdded(NameId tag);
}
