/*
 * Holds a list of tutors that starts empty rather than null, together with a nested Tutor that can
 * be passed between screens as a Parcelable. Tutor writes tutorId and then name, and its Parcel
 * constructor reads them back in that order.
 */
package co.valmera.app.data.model.caretaker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The tutors whose enquiries the logged-in tutor takes care of.
 */
public class GetTutorsModel {
    /**
     * Starts as an empty list, so getTutors returns a non-null list unless the field is later set
     * to null.
     */
    public ArrayList<Tutor> tutors = new ArrayList<>();

    public ArrayList<Tutor> getTutors() {
        return tutors;
    }

    /**
     * A tutor of the caretaker tabs; handed to the enquiry detail screen as "PARAM_CURRENT_TUTOR".
     */
    public static class Tutor implements Parcelable {
        public int tutorId;
        public String name;

        public Tutor(int tutorId, String name) {
            this.tutorId = tutorId;
            this.name = name;
        }

        /**
         * Reads an int and then a string, the order writeToParcel writes them; a field added to
         * Tutor must be added to both methods in the same place.
         */
        protected Tutor(Parcel in) {
            tutorId = in.readInt();
            name = in.readString();
        }

        public int getTutorId() {
            return tutorId;
        }

        public String getName() {
            return name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(tutorId);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static CREATOR to rebuild a Tutor, or to make an array of them,
         * from a Parcel.
         */
        public static final Creator<Tutor> CREATOR = new Creator<Tutor>() {
            @Override
            public Tutor createFromParcel(Parcel in) {
                return new Tutor(in);
            }

            @Override
            public Tutor[] newArray(int size) {
                return new Tutor[size];
            }
        };
    }
}
