/*
 * Reads the user from the intent's JSON into a UserBaseModel, hands it and the batch code to the
 * presenter, and fills the name and mobile inputs from it. Save checks the inputs and sends them
 * through the presenter's setName, setMobile and updateProfile. The presenter reports back through
 * showUpdatedProfile, onRetry and closeScreen. The remove-parent action appears only for a
 * parent-type user and confirms through a ConfirmationDialog whose EditStudentParentCallback gets
 * this activity.
 */
package co.valmera.app.ui.tutor.editstudentparent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.ui.base.BaseActivity;

import app.client.core.ui.common.dialogs.fragment.ConfirmationDialog;
import app.constants.AppConstants;
import app.ui.tutor.editstudentparent.mvp.EditStudentParentCallback;
import app.ui.tutor.editstudentparent.mvp.EditStudentParentPresenter;
import app.ui.tutor.editstudentparent.mvp.EditStudentParentView;

import javax.inject.Inject;

/**
 * Edits the name and mobile of a student or of a student's parent ("param_user" as JSON,
 * "param_student_id", "param_batch_code" for a student); a parent can also be removed from the
 * student ("param_confirm_delete" asks that at once). A change is reported back with RESULT_OK.
 */
public class EditStudentParentActivity extends BaseActivity implements EditStudentParentView {

    @Inject
    public EditStudentParentPresenter<EditStudentParentView> presenter;

    public EditText et_name;
    public EditText et_mobile;
    public View tv_delete_parent;
    public ConfirmationDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_student_parent);
        getActivityComponent().injectEditStudentParentActivity(this);
        presenter.setView(this);
        // Gson returns null for a missing extra and the user is used right after, so "param_user"
        // has to be present.
        UserBaseModel user = new Gson().fromJson(getIntent().getStringExtra("param_user"), UserBaseModel.class);
        presenter.setUser(user);
        presenter.setBatchCode(getIntent().getStringExtra("param_batch_code"));
        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        tv_delete_parent = findViewById(R.id.tv_delete_parent);
        et_name.setText(user.getName());
        et_mobile.setText(user.getMobile());
        findViewById(R.id.tv_save).setOnClickListener(v -> onSaveClicked());
        // The user's type is compared with AppConstants.ROLE_TYPE.PARENT's value; any other type
        // hides the remove action.
        boolean parent = user.getType() == AppConstants.ROLE_TYPE.PARENT.getValue();
        tv_delete_parent.setVisibility(parent ? View.VISIBLE : View.GONE);
        tv_delete_parent.setOnClickListener(v -> showDeleteDialog());
        // The dialog opens at once only for a parent; for other users the flag is ignored.
        if (parent && getIntent().getBooleanExtra("param_confirm_delete", false)) {
            showDeleteDialog();
        }
    }

    public void onSaveClicked() {
        String name = et_name.getText().toString().trim();
        // Every non-digit is removed, so "(012) 345-6789" becomes "0123456789", which has 10
        // digits.
        String mobile = et_mobile.getText().toString().replaceAll("[^0-9]", "");
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.msg_enter_name));
            return;
        }
        // An empty mobile is accepted, but a non-empty one needs at least 10 digits, so "12345" is
        // rejected.
        if (!mobile.isEmpty() && mobile.length() < 10) {
            showToast(getString(R.string.msg_enter_valid_mobile));
            return;
        }
        presenter.setName(name);
        presenter.setMobile(mobile);
        presenter.updateProfile();
    }

    public void showDeleteDialog() {
        // The name comes from the presenter's user, which showUpdatedProfile keeps current, so the
        // dialog shows the last saved name.
        deleteDialog = new ConfirmationDialog(this, getString(R.string.msg_confirm_remove_parent, presenter.getUser().getName()));
        deleteDialog.show(new EditStudentParentCallback(this, deleteDialog));
    }

    /** After a change was saved: the screen that opened this one reloads. */
    @Override
    public void onRetry() {
        setResult(RESULT_OK);
    }

    @Override
    public void showUpdatedProfile(String name, String mobile) {
        et_name.setText(name);
        et_mobile.setText(mobile);
        // The presenter's user is updated as well, so later dialogs and saves use the new values;
        // an empty mobile leaves the stored mobile unchanged.
        presenter.getUser().setName(name);
        if (!TextUtils.isEmpty(mobile)) presenter.getUser().setMobile(mobile);
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
