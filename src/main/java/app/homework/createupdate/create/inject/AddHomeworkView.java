/*
 * View type for adding homework; it adds no methods to BaseView.
 */
package app.homework.createupdate.create.inject;

import app.home.ui.BaseView;

public interface AddHomeworkView extends BaseView {
}
