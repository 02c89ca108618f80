/*
 * Carries one attendance date between screens as a Parcelable. writeToParcel and the Parcel
 * constructor handle the five fields in the same order, and CREATOR is what the platform calls to
 * rebuild the object. Rating and feedback have setters, so a rating can be recorded on the same
 * object.
 */
package co.valmera.app.data.model.attendance;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One class date of a student: present or not, the day's topic, and the student's rating and
 * feedback of that class (rating null when not rated yet).
 */
public class StudentAttendance implements Parcelable {

    public String attendanceDate;
    public int isPresent;
    public String topicName;
    /**
     * Boxed so that "not rated" is null rather than 0.
     */
    public Float rating;
    public String feedback;

    public StudentAttendance() {
    }

    protected StudentAttendance(Parcel in) {
        attendanceDate = in.readString();
        isPresent = in.readInt();
        topicName = in.readString();
        // writeValue and readValue carry a type tag, so a null rating written below comes back as
        // null.
        rating = (Float) in.readValue(Float.class.getClassLoader());
        feedback = in.readString();
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public int getIsPresent() {
        return isPresent;
    }

    public String getTopicName() {
        return topicName;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; a new field goes in at the same position
        // in both.
        dest.writeString(attendanceDate);
        dest.writeInt(isPresent);
        dest.writeString(topicName);
        dest.writeValue(rating);
        dest.writeString(feedback);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudentAttendance> CREATOR = new Creator<StudentAttendance>() {
        @Override
        public StudentAttendance createFromParcel(Parcel in) {
            return new StudentAttendance(in);
        }

        @Override
        public StudentAttendance[] newArray(int size) {
            return new StudentAttendance[size];
        }
    };
}
