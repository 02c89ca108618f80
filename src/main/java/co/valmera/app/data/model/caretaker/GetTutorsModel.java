package co.valmera.app.data.model.caretaker;

import java.util.ArrayList;

/**
 * The tutors whose records the user may manage as their caretaker.
 */
public class GetTutorsModel {

    public ArrayList<Tutor> tutors;

    public ArrayList<Tutor> getTutors() {
        return tutors;
    }

    public static class Tutor {
        public int tutorId;
        public String name;

        public int getTutorId() {
            return tutorId;
        }

        public String getName() {
            return name;
        }
    }
}
