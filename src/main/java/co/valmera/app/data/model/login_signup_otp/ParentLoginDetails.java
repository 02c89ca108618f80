/*
 * Adds a parent's id and children to the shared login fields. UserLoginDetails.parseLoginDetails
 * picks this class when the user's type equals the parent role value.
 */
package co.valmera.app.data.model.login_signup_otp;

import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

public class ParentLoginDetails extends UserLoginDetails {

    public int parentId;
    public ArrayList<StudentBaseModel> children;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * Returns the field as is, with no empty-list fallback, so it is null when no children were
     * set.
     */
    public ArrayList<StudentBaseModel> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<StudentBaseModel> children) {
        this.children = children;
    }
}
