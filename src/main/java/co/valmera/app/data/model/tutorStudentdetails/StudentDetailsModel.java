package co.valmera.app.data.model.tutorStudentdetails;

/**
 * {studentDetails: {...}}: one student of a batch as the tutor sees them.
 */
public class StudentDetailsModel {
    /**
     * Null when the answer has no studentDetails object.
     */
    public StudentDetails studentDetails;

    public StudentDetails getStudentDetails() {
        return studentDetails;
    }
}
