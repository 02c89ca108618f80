package co.valmera.app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A batch test as screens hand it on (id, name, type, tutor, time window); Parcelable for intents and retry bundles.
 */
public class TestBaseModel implements Parcelable {

    public int batchTestId;
    public String testName;
    public int testType;
    public String tutorName;
    public int tutorId;
    public String startTime;
    public String endTime;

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
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
