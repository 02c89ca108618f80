/*
 * Adds a student's id and parents to the shared login fields. parseLoginDetails picks this class
 * when the user's type equals the student role value.
 */
package co.valmera.app.data.model.login_signup_otp;

import co.valmera.app.data.model.base.UserBaseModel;

import java.util.ArrayList;

public class StudentLoginDetails extends UserLoginDetails {

    public int studentId;
    public ArrayList<UserBaseModel> parents;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    /**
     * Returns the field as is, so it is null when no parents were set.
     */
    public ArrayList<UserBaseModel> getParents() {
        return parents;
    }

    public void setParents(ArrayList<UserBaseModel> parents) {
        this.parents = parents;
    }
}
