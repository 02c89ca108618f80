/*
 * View callbacks after an add succeeds: the presenter first passes the new option, then sends the
 * kind-specific notice.
 */
package app.ui.selectitem.di;

import co.valmera.app.data.model.base.NameId;

import app.home.ui.BaseView;

public interface SelectItemMvpView extends BaseView {
    void onOptionAdded(NameId option);

    void onCourseAdded();

    void onSubjectAdded();
}
