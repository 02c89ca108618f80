/*
 * Edits a student's parent profile. The screen fills name, mobile, user and batch code through
 * setters, and updateProfile builds its request from those fields when it runs, so setUser must
 * come first. deleteParent sends a removal request. Both report failures to handleApiError with an
 * api tag, and handleRetry repeats the matching call.
 */
package app.ui.tutor.editstudentparent.mvp;

import android.os.Bundle;
import android.text.TextUtils;

import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import javax.inject.Inject;

public class EditStudentParentPresenterImpl<V extends EditStudentParentView> extends BasePresenter<V>
        implements EditStudentParentPresenter<V> {

    public String name;
    public String mobile;
    public UserBaseModel user;
    public String batchCode;

    @Inject
    public EditStudentParentPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void updateProfile() {
        getView().showProgressDialog();
        // The body is built each time updateProfile runs, retries included, so a retried request
        // uses the fields as they are at that point.
        getCompositeDisposable().add(getDataManager().updateTutorProfile(getDataManager().getAccessToken(), buildUpdateProfileBody())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(responselogin -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    getView().insertConversationFlags("Profile Updated Successfully");
                    // On success the view's onRetry runs before the new name and mobile are shown.
                    getView().onRetry();
                    getView().showUpdatedProfile(name, mobile);
                }, throwable -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    // No bundle is needed, because the retry rebuilds the body from the
                    // presenter's fields.
                    handleApiError((RetrofitException) throwable, null, "Edit_Profile_API");
                }));
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setUser(UserBaseModel user) {
        this.user = user;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final JsonObject buildUpdateProfileBody() {
        JsonObject jsonObject = new JsonObject();
        // name is always added, while mobile and batchCode are added only when non-empty, so an
        // empty string leaves that key out.
        jsonObject.addProperty("name", name);

        if (!TextUtils.isEmpty(mobile)) {
            jsonObject.addProperty("mobile", mobile);
        }

        // getUser() must return a non-null user here, otherwise this line throws a
        // NullPointerException.
        jsonObject.addProperty("userId", getUser().getId());
        jsonObject.addProperty("type", getUser().getType());

        if (!TextUtils.isEmpty(getBatchCode())) {
            jsonObject.addProperty("batchCode", getBatchCode());
        }
        return jsonObject;
    }

    @Override
    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    @Override
    public UserBaseModel getUser() {
        return user;
    }

    @Override
    public void deleteParent(int studentId, int parentId) {
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().removeParentFromStudent(getDataManager().getAccessToken(), studentId, parentId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(responselogin -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    getView().insertConversationFlags("Parent Deleted Successfully");
                    getView().onRetry();
                    getView().closeScreen();
                }, throwable -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    Bundle args = new Bundle();
                    // These are the keys the Delete_Parent_API case of handleRetry reads back.
                    args.putInt("PARAM_STUDENT_ID", studentId);
                    args.putInt("PARAM_PARENT_ID", parentId);
                    handleApiError((RetrofitException) throwable, args, "Delete_Parent_API");
                }));
    }

    @Override
    public void handleRetry(Bundle args, String apiTag) {
        // Tags other than the two listed are ignored.
        switch (apiTag) {
            case "Edit_Profile_API":
                updateProfile();
                break;
            case "Delete_Parent_API":
                deleteParent(args.getInt("PARAM_STUDENT_ID"), args.getInt("PARAM_PARENT_ID"));
        }
    }
}
