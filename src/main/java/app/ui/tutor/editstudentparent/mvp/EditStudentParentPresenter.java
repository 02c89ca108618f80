/*
 * Presenter contract for editing a student's parent. The setters hold the name, mobile, user and
 * batch code that updateProfile sends, and deleteParent removes a parent from a student.
 */
package app.ui.tutor.editstudentparent.mvp;

import co.valmera.app.data.model.base.UserBaseModel;

import app.home.ui.MvpView;

public interface EditStudentParentPresenter<V extends EditStudentParentView> extends MvpView<V> {

    void updateProfile();

    void setName(String name);

    void setUser(UserBaseModel user);

    void setMobile(String mobile);

    void deleteParent(int studentId, int parentId);

    void setBatchCode(String batchCode);

    UserBaseModel getUser();
}
