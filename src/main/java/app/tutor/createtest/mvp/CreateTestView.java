/*
 * Callbacks through which the create-test presenter returns an assigned test, first as updated,
 * then as assigned.
 */
package app.tutor.createtest.mvp;

import co.valmera.app.data.model.base.TestBaseModel;

import app.home.ui.BaseView;

public interface CreateTestView extends BaseView {

    void onTestUpdated(TestBaseModel mTestBaseModel);

    void onTestAssigned(TestBaseModel mTestBaseModel);
}
