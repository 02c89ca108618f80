package co.valmera.app.data.model.tutorStudentdetails;

import co.valmera.app.data.model.base.UserBaseModel;

import java.util.ArrayList;

/**
 * A student within one batch: who they are, whether they are active in the batch (1/0) and their
 * parents.
 */
public class StudentDetails {
    public int studentId;
    public String name;
    public String mobile;
    public String imageUrl;
    /**
     * An int flag: 1 means active in this batch and 0 means not active.
     */
    public int isActive;
    public ArrayList<UserBaseModel> parents;

    public int getStudentId() {
        return studentId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsActive() {
        return isActive;
    }

    public ArrayList<UserBaseModel> getParents() {
        // Empty but never null. Additions to the fallback list are not kept.
        return parents != null ? parents : new ArrayList<>();
    }
}
