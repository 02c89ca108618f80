/*
 * Holds a user's profile fields (id, name, email, mobile, image URL, bio, date of birth, a numeric
 * type and parentId) with a getter and setter for each field except parentId.
 */
package co.valmera.app.data.model.base;

public class UserBaseModel {

    public int id;
    public String name;
    public String email;
    public String mobile;
    public String imageUrl;
    public String bio;
    public String dob;
    public int type;
    /** Set on a student's parent: the parent's id for removing them from the student. */
    public int parentId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * parentId has no setter, so it gets its value only when the public field is written directly,
     * for example by whatever fills the fields from a response.
     */
    public int getParentId() {
        return parentId;
    }
}
