/*
 * Holds the batch fields shared by all batch kinds, filled from JSON, from a BatchList row, or
 * from a Parcel. Gson accepts the id under either key. As a Selectable, the batch offers batchId
 * and name as item id and name. Its selected flag is skipped by Gson but written to the Parcel, so
 * a batch passed to another screen keeps its selection.
 */
package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import co.valmera.app.data.model.batch.list.BatchList;

import com.google.gson.annotations.SerializedName;

/**
 * The fields every kind of batch has (classroom or online, tutor's or student's); the batch
 * screens receive it as the Parcelable "param_batch_details".
 */
public class BatchBaseModel implements Parcelable, co.valmera.app.ui.base.Selectable {

    public String batchCode;
    public String name;
    public String courseName;
    public String subjectName;
    public String imageUrl;
    /**
     * {"batchId": 7} and {"id": 7} both set batchId to 7.
     */
    @SerializedName(value = "batchId", alternate = {"id"})
    public int batchId;
    /**
     * Local state of a multi-select list; not read from or sent to the server.
     */
    public transient boolean selected;
    /** Set on the create/edit form: the subject's id and the start date (date_format_Z_gmt). */
    public int subjectId;
    public String createdDate;

    public BatchBaseModel() {
    }

    /**
     * The common part of a tutor's batch row.
     */
    public BatchBaseModel(BatchList batch) {
        // Copies only the six shared fields; selected stays false, subjectId 0 and createdDate
        // null.
        this.batchCode = batch.getBatchCode();
        this.name = batch.getName();
        this.courseName = batch.getCourseName();
        this.subjectName = batch.getSubjectName();
        this.imageUrl = batch.getImageUrl();
        this.batchId = batch.getBatchId();
    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, the selected byte, batchId,
     * subjectId, createdDate. A change to one must be mirrored in the other.
     */
    protected BatchBaseModel(Parcel in) {
        batchCode = in.readString();
        name = in.readString();
        courseName = in.readString();
        subjectName = in.readString();
        imageUrl = in.readString();
        // Any non-zero byte reads as true.
        selected = in.readByte() != 0;
        batchId = in.readInt();
        subjectId = in.readInt();
        createdDate = in.readString();
    }

    public int getBatchId() {
        return batchId;
    }

    /** As a recipient (of an announcement), a batch is its id and name. */
    @Override
    public int getItemId() {
        return batchId;
    }

    @Override
    public String getItemName() {
        return name;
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

    public int getSubjectId() {
        return subjectId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Writes the same field as setSelected; either name has the same effect.
     */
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
        // Written between imageUrl and batchId so that the constructor's readByte lines up.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(batchId);
        dest.writeInt(subjectId);
        dest.writeString(createdDate);
    }

    /**
     * 0, since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform calls this to rebuild a batch from a Parcel through the protected constructor.
     */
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
