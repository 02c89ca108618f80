/*
 * Carries one student's marks between JSON and screens. Gson fills the fields, and Parcelable
 * passes them on, writing the sections as a typed list through TestSections.CREATOR. The Parcel
 * constructor reads studentId, name, marks and sections in exactly writeToParcel's order. Changing
 * the order on one side alone shifts every later field.
 */
package co.valmera.app.data.model.tests.stats;

import android.os.Parcel;
import android.os.Parcelable;

import co.valmera.app.data.model.tests.TestSections;

import java.util.ArrayList;

/** A student's marks in a test (null while none), with the marks of each section when the test has sections. */
public class StudentMarks implements Parcelable {

    public int studentId;
    public String name;
    public Double marks;
    public ArrayList<TestSections> sections;

    public StudentMarks() {
    }

    protected StudentMarks(Parcel in) {
        studentId = in.readInt();
        name = in.readString();
        // marks goes through writeValue and readValue, so a null value, meaning no marks yet,
        // survives the parcel; writeDouble could not carry null.
        marks = (Double) in.readValue(Double.class.getClassLoader());
        sections = in.createTypedArrayList(TestSections.CREATOR);
    }

    public int getStudentId() {
        return studentId;
    }

    public String getName() {
        return name;
    }

    public Double getMarks() {
        return marks;
    }

    public void setMarks(Double marks) {
        this.marks = marks;
    }

    public ArrayList<TestSections> getSectionsList() {
        // Returns the field as it is, which may be null; writeTypedList writes a null list as
        // length -1, and createTypedArrayList reads that back as null.
        return sections;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(studentId);
        dest.writeString(name);
        dest.writeValue(marks);
        dest.writeTypedList(sections);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudentMarks> CREATOR = new Creator<StudentMarks>() {
        @Override
        public StudentMarks createFromParcel(Parcel in) {
            return new StudentMarks(in);
        }

        @Override
        public StudentMarks[] newArray(int size) {
            return new StudentMarks[size];
        }
    };
}
