package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A student as lists show one (batch rows, student lists); Parcelable because screens hand lists
 * of them to each other in intents.
 */
public class StudentBaseModel implements Parcelable, co.valmera.app.ui.base.Selectable {

    public int id;
    public String name;
    public int studentId;
    public String imageUrl;
    public String mobile;
    /** Chosen in a selection list (a test's students); the test-students list sends it. */
    public boolean isSelected;

    public StudentBaseModel() {
    }

    /** As a recipient, a student is its student id and name. */
    @Override
    public int getItemId() {
        // This returns studentId, not id. Selection lists and recipients are keyed by the student
        // id, so the two must not be swapped.
        return studentId;
    }

    @Override
    public String getItemName() {
        return name;
    }

    /**
     * The read order must match writeToParcel, and isSelected travels as one byte.
     */
    protected StudentBaseModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        studentId = in.readInt();
        imageUrl = in.readString();
        mobile = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(studentId);
        dest.writeString(imageUrl);
        dest.writeString(mobile);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudentBaseModel> CREATOR = new Creator<StudentBaseModel>() {
        @Override
        public StudentBaseModel createFromParcel(Parcel in) {
            return new StudentBaseModel(in);
        }

        @Override
        public StudentBaseModel[] newArray(int size) {
            return new StudentBaseModel[size];
        }
    };
}
