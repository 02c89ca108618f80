/*
 * Holds one attendance row set by the constructor. Only isPresent has a setter, though all fields
 * are public.
 */
package co.valmera.app.data.model.attendance;

/**
 * One student's mark on one date of a batch: isPresent 1 present, 0 absent.
 */
public class AttendanceItem {

    public int studentId;
    public String name;
    /**
     * An int rather than a boolean; values other than 1 and 0 are not rejected.
     */
    public int isPresent;

    public AttendanceItem(int studentId, String name, int isPresent) {
        this.studentId = studentId;
        this.name = name;
        this.isPresent = isPresent;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getName() {
        return name;
    }

    public int getIsPresent() {
        return isPresent;
    }

    public void setIsPresent(int isPresent) {
        this.isPresent = isPresent;
    }
}
