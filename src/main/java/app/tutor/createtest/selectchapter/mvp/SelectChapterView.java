/*
 * View contract through which a presenter delivers a loaded chapter list as NameId items.
 */
package app.tutor.createtest.selectchapter.mvp;

import co.valmera.app.data.model.base.NameId;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface SelectChapterView extends BaseView {
    void showChapters(ArrayList<NameId> list);
}
