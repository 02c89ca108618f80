/*
 * View contract the batch tests presenter drives. It shows the ongoing and past test lists, hands
 * back a fetched test link together with its test, and exposes the host activity, which the
 * presenter uses to read format strings.
 */
package app.tutor.batchtests;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.student.TestLinkModel;
import co.valmera.app.ui.base.BaseActivity;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface BatchTestsView extends BaseView {
    BaseActivity getBaseActivity();
    void showBatchTests(ArrayList<TestBaseModel> ongoingTests, ArrayList<TestBaseModel> pastTests);
    void showTestLink(TestLinkModel.TestLink testLink, TestBaseModel batchTestModel);
}
