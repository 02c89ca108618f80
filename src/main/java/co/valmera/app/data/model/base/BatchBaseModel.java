package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import co.valmera.app.data.model.batch.list.BatchList;

import com.google.gson.annotations.SerializedName;

/**
 * The fields every kind of batch has (classroom or online, tutor's or student's); the batch
 * screens receive it as the Parcelable "param_batch_details".
 */
public class BatchBaseModel implements Parcelable {

    public String batchCode;
    public String name;
    public String courseName;
    public String subjectName;
    public String imageUrl;
    @SerializedName(value = "batchId", alternate = {"id"})
    public int batchId;
    /** The batch's subject (a test's chapters are the subject's). */
    public int subjectId;
    /**
     * Local state of a multi-select list; not read from or sent to the server.
     */
    public transient boolean selected;

    public BatchBaseModel() {
    }

    /**
     * The common part of a tutor's batch row.
     */
    public BatchBaseModel(BatchList batch) {
        this.batchCode = batch.getBatchCode();
        this.name = batch.getName();
        this.courseName = batch.getCourseName();
        this.subjectName = batch.getSubjectName();
        this.imageUrl = batch.getImageUrl();
        this.batchId = batch.getBatchId();
    }

    protected BatchBaseModel(Parcel in) {
        batchCode = in.readString();
        name = in.readString();
        courseName = in.readString();
        subjectName = in.readString();
        imageUrl = in.readString();
        selected = in.readByte() != 0;
        batchId = in.readInt();
        subjectId = in.readInt();
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public String getName() {
        return name;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(batchCode);
        dest.writeString(name);
        dest.writeString(courseName);
        dest.writeString(subjectName);
        dest.writeString(imageUrl);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(batchId);
        dest.writeInt(subjectId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BatchBaseModel> CREATOR = new Creator<BatchBaseModel>() {
        @Override
        public BatchBaseModel createFromParcel(Parcel in) {
            return new BatchBaseModel(in);
        }

        @Override
        public BatchBaseModel[] newArray(int size) {
            return new BatchBaseModel[size];
        }
    };
}
