package co.valmera.app.data.model.caretaker;

import java.util.ArrayList;

/**
 * The tutors who take care of the logged-in tutor's fees or enquiries: {"caretakers": [...]}.
 */
public class GetCaretakersModel {
    /**
     * Starts empty rather than null when never assigned.
     */
    public ArrayList<GetTutorsModel.Tutor> caretakers = new ArrayList<>();

    public ArrayList<GetTutorsModel.Tutor> getCaretakers() {
        return caretakers;
    }
}
