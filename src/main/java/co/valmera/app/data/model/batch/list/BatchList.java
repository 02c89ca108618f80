package co.valmera.app.data.model.batch.list;

import android.os.Parcel;
import android.os.Parcelable;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

/**
 * One of the tutor's batches as the batch list shows it: its current students (the row shows up
 * to three of them), the counts of current students and of join requests, and the co-owner
 * settings handed on to the batch screen. isSelected is local state of the selection lists.
 */
public class BatchList extends BatchBaseModel {

    public ArrayList<StudentBaseModel> students;
    public ArrayList<BatchCoownerSettingsModel> batchCoownerSettings;
    public int currentStudentsCount;
    public Integer requestedStudentsCount;
    public boolean isSelected;

    public BatchList() {
    }

    /**
     * Reads the fields after the base class's fields, in exactly the order writeToParcel writes
     * them. Changing one side alone shifts every later read.
     */
    protected BatchList(Parcel in) {
        super(in);
        students = in.createTypedArrayList(StudentBaseModel.CREATOR);
        // The settings list travels as one Serializable object, so BatchCoownerSettingsModel must
        // stay Serializable.
        batchCoownerSettings = (ArrayList<BatchCoownerSettingsModel>) in.readSerializable();
        currentStudentsCount = in.readInt();
        // readValue keeps a missing request count as null, which readInt could not do. It must
        // pair with writeValue.
        requestedStudentsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        isSelected = in.readByte() != 0;
    }

    public ArrayList<StudentBaseModel> getStudents() {
        return students;
    }

    public ArrayList<BatchCoownerSettingsModel> getBatchCoownerSettings() {
        return batchCoownerSettings;
    }

    public int getCurrentStudentsCount() {
        return currentStudentsCount;
    }

    public Integer getRequestedStudentsCount() {
        return requestedStudentsCount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Routes through setIsSelected, so both setters write the same field.
        setIsSelected(selected);
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(students);
        dest.writeSerializable(batchCoownerSettings);
        dest.writeInt(currentStudentsCount);
        dest.writeValue(requestedStudentsCount);
        // Stored as one byte, 1 for selected and 0 for not. The constructor treats any non-zero
        // byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Parcelable.Creator<BatchList> CREATOR = new Parcelable.Creator<BatchList>() {
        @Override
        public BatchList createFromParcel(Parcel in) {
            return new BatchList(in);
        }

        @Override
        public BatchList[] newArray(int size) {
            return new BatchList[size];
        }
    };
}
