/*
 * View contract that exposes its BaseActivity, from which the presenter reads its date-format
 * strings.
 */
package app.tutor.testtimings;

import co.valmera.app.ui.base.BaseActivity;

import app.home.ui.BaseView;

public interface TestTimingsMvpView extends BaseView {

    public BaseActivity getBaseActivity();
}
