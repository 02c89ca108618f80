/*
 * Callbacks SignUpsPresenterImpl drives on the sign-ups screen; getActivity supplies the context
 * the presenter passes to CommonUtils when it looks up the dial code for mobile numbers.
 */
package app.ui.signups;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.signups.SignUpsModel;
import co.valmera.app.ui.base.BaseActivity;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface SignUpsView extends BaseView {

    void onStudentsUpdated();

    void showSignUps(boolean toClear, SignUpsModel signUpsBaseResponse);

    void showStudentAdded();

    void showInvalidMobile();

    void showBatches(ArrayList<BatchBaseModel> data);

    BaseActivity getActivity();
}
