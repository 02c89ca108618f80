/*
 * Carries one test section between JSON and screens. Gson fills the public fields, and Parcelable
 * lets a section, or a list of sections inside StudentMarks, travel in an Intent or Bundle. The
 * Parcel constructor must read id, sectionName, maxMarks and scoredMarks in the same order that
 * writeToParcel writes them.
 */
package co.valmera.app.data.model.tests;

import android.os.Parcel;
import android.os.Parcelable;

/** A section of a test (name, max marks; -1 while unset) and, in a student's marks, the marks scored in it. */
public class TestSections implements Parcelable {

    public int id;
    public String sectionName;
    /**
     * -1 means max marks are not set. It survives a parcel round trip, and Gson keeps it when the
     * JSON has no maxMarks because the no-arg constructor runs the initializer.
     */
    public int maxMarks = -1;
    public Double scoredMarks;

    public TestSections() {
    }

    protected TestSections(Parcel in) {
        id = in.readInt();
        sectionName = in.readString();
        maxMarks = in.readInt();
        scoredMarks = (Double) in.readValue(Double.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getMaxMarks() {
        return maxMarks;
    }

    public void setMaxMarks(int maxMarks) {
        this.maxMarks = maxMarks;
    }

    public Double getScoredMarks() {
        return scoredMarks;
    }

    public void setScoredMarks(Double scoredMarks) {
        this.scoredMarks = scoredMarks;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(sectionName);
        dest.writeInt(maxMarks);
        // writeValue writes a type tag before the value, so a null scoredMarks reads back as null
        // rather than failing as writeDouble would.
        dest.writeValue(scoredMarks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TestSections> CREATOR = new Creator<TestSections>() {
        @Override
        public TestSections createFromParcel(Parcel in) {
            return new TestSections(in);
        }

        @Override
        public TestSections[] newArray(int size) {
            return new TestSections[size];
        }
    };
}
