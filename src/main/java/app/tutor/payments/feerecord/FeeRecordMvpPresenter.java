/*
 * Contract for the fee-record presenter. One call loads fee structures for a tutor. The rest get
 * and set screen state that the view reads and writes: all students, selected students, the chosen
 * structure, the selected index, the search query and the date Calendar.
 */
package app.tutor.payments.feerecord;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.payments.structure.FeeStructure;

import app.home.ui.MvpView;

import java.util.ArrayList;
import java.util.Calendar;

public interface FeeRecordMvpPresenter<V extends FeeRecordMvpView> extends MvpView<V> {
    /**
     * In FeeRecordPresenter a tutorId of -1 sends no tutor filter, and the result is delivered
     * through FeeRecordMvpView.showStructures.
     */
    void loadStructures(int tutorId);

    ArrayList<StudentBaseModel> getStudents();

    FeeStructure getFeeStructure();

    ArrayList<StudentBaseModel> getSelectedStudents();

    String getSearchQuery();

    void setFeeStructure(FeeStructure feeStructure);

    int getSelectedIndex();

    ArrayList<FeeStructure> getStructures();

    void setStudents(ArrayList<StudentBaseModel> students);

    void setCalendar(Calendar calendar);

    void setSearchQuery(String query);

    void setStructures(ArrayList<FeeStructure> structures);

    Calendar getCalendar();

    void setSelectedIndex(int i);

    void setSelectedStudents(ArrayList<StudentBaseModel> students);
}
