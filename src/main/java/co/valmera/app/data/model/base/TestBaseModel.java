/*
 * Carries a batch test between screens and through test creation and editing. The id, name, type,
 * tutor and time fields describe an existing test, and batchCode, onlineTestType, the selection
 * fields, sendSMS and the chapter are filled in while a test is made or changed. As a Parcelable
 * it writes every field in one fixed order and its Parcel constructor reads them back in that same
 * order, so a field added to one must be added at the same place in the other or every later field
 * reads shifted. clone gives a copy with its own id lists, so changing a copy's selection leaves
 * the source's lists as they were.
 */
package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A batch test as screens hand it on (id, name, type, tutor, time window); Parcelable for intents and retry bundles.
 */
public class TestBaseModel implements Parcelable, Cloneable {

    public int batchTestId;
    public String testName;
    public int testType;
    public String tutorName;
    public int tutorId;
    public String startTime;
    public String endTime;
    // set while a test is created or updated
    public String batchCode;
    public int onlineTestType;
    /**
     * Starts at 1, so a new test covers all the batch's students until setIsAllSelected(0) is
     * called.
     */
    public int isAllSelected = 1;
    /**
     * Both lists start empty rather than null, so callers can add to them at once and the Parcel
     * constructor has a list to read into.
     */
    public ArrayList<Integer> selectedIds = new ArrayList<>();
    public ArrayList<Integer> unselectedIds = new ArrayList<>();
    public boolean sendSMS;
    public int chapterId;
    public String chapterName;

    public TestBaseModel() {
    }

    protected TestBaseModel(Parcel in) {
        batchTestId = in.readInt();
        testName = in.readString();
        testType = in.readInt();
        tutorName = in.readString();
        tutorId = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        batchCode = in.readString();
        onlineTestType = in.readInt();
        isAllSelected = in.readInt();
        // readList appends into the list that the field initializer has already created, because
        // initializers run before this constructor body.
        in.readList(selectedIds, Integer.class.getClassLoader());
        in.readList(unselectedIds, Integer.class.getClassLoader());
        sendSMS = in.readByte() != 0;
        chapterId = in.readInt();
        chapterName = in.readString();
    }

    /** A copy with copies of the student id lists. */
    @Override
    public Object clone() {
        try {
            // super.clone copies each field as it stands: ints and Strings are fine to share, but
            // both lists would be shared with the source, so they are replaced with copies below.
            TestBaseModel copy = (TestBaseModel) super.clone();
            copy.selectedIds = new ArrayList<>(selectedIds);
            copy.unselectedIds = new ArrayList<>(unselectedIds);
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here and this branch
            // is not taken.
            throw new AssertionError(e);
        }
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    /** AppConstants.ONLINE_TEST_TYPE's value of an online test. */
    public int getOnlineTestType() {
        return onlineTestType;
    }

    public void setOnlineTestType(int onlineTestType) {
        this.onlineTestType = onlineTestType;
    }

    /** 1 when the test is for all the batch's students (then unselectedIds are left out), else 0. */
    public int getIsAllSelected() {
        return isAllSelected;
    }

    public void setIsAllSelected(int isAllSelected) {
        this.isAllSelected = isAllSelected;
    }

    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(ArrayList<Integer> selectedIds) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up in
        // this model and in anything written to a Parcel afterwards.
        this.selectedIds = selectedIds;
    }

    public ArrayList<Integer> getUnselectedIds() {
        return unselectedIds;
    }

    public void setUnselectedIds(ArrayList<Integer> unselectedIds) {
        this.unselectedIds = unselectedIds;
    }

    public boolean getSendSMS() {
        return sendSMS;
    }

    public void setSendSMS(boolean sendSMS) {
        this.sendSMS = sendSMS;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getBatchTestId() {
        return batchTestId;
    }

    public void setBatchTestId(int batchTestId) {
        this.batchTestId = batchTestId;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    /** AppConstants.TEST_TYPE's value: 1 offline, 2 online. */
    public int getTestType() {
        return testType;
    }

    public String getTutorName() {
        return tutorName;
    }

    public int getTutorId() {
        return tutorId;
    }

    /** When the test starts and ends (date_format_Z_gmt). */
    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(batchTestId);
        dest.writeString(testName);
        dest.writeInt(testType);
        dest.writeString(tutorName);
        dest.writeInt(tutorId);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(batchCode);
        dest.writeInt(onlineTestType);
        dest.writeInt(isAllSelected);
        dest.writeList(selectedIds);
        dest.writeList(unselectedIds);
        // The boolean goes in as a byte of 1 or 0, and the constructor reads any nonzero byte as
        // true.
        dest.writeByte((byte) (sendSMS ? 1 : 0));
        dest.writeInt(chapterId);
        dest.writeString(chapterName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild a TestBaseModel, or to make an array of
     * them, from a Parcel.
     */
    public static final Creator<TestBaseModel> CREATOR = new Creator<TestBaseModel>() {
        @Override
        public TestBaseModel createFromParcel(Parcel in) {
            return new TestBaseModel(in);
        }

        @Override
        public TestBaseModel[] newArray(int size) {
            return new TestBaseModel[size];
        }
    };
}
