/*
 * Adds nothing to BaseView; it is the type StudentHwPresenter binds to.
 */
package app.homework.studenthw;

import app.home.ui.BaseView;

public interface StudentHwView extends BaseView {
}
