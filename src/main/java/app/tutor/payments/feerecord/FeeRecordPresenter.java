/*
 * Holds the fee-record screen's state and loads fee structures from the DataManager with RxJava.
 * loadStructures shows a progress dialog, fetches on the io scheduler and delivers on the ui
 * scheduler. On success it stores the structures and calls showStructures. On error it passes the
 * failure to handleError with a retry tag and the tutor id, and onRetryClicked maps that tag back
 * to loadStructures.
 */
package app.tutor.payments.feerecord;

import android.os.Bundle;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

public class FeeRecordPresenter<V extends FeeRecordMvpView> extends BasePresenter<V>
        implements FeeRecordMvpPresenter<V> {

    /**
     * Screen state set and read by the activity and its listeners. None of it is initialised here,
     * so the lists, structure, calendar and query start null and selectedIndex starts at 0.
     */
    public ArrayList<StudentBaseModel> students;
    public ArrayList<StudentBaseModel> selectedStudents;
    public ArrayList<FeeStructure> structures;
    public FeeStructure feeStructure;
    public Calendar calendar;
    public int selectedIndex;
    public String searchQuery;

    @Inject
    public FeeRecordPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public ArrayList<StudentBaseModel> getStudents() {
        return students;
    }

    @Override
    public void loadStructures(int tutorId) {
        ((FeeRecordMvpView) getMvpView()).showProgressDialog();
        // The subscription goes into the composite disposable so that disposing it cancels an
        // in-flight request. A tutorId of -1 is sent as null, so loadStructures(-1) asks for
        // structures with no tutor filter, while 42 is boxed and sent as 42.
        getCompositeDisposable().add(getDataManager().getFeeStructures(
                        getDataManager().getAccessToken()
                        , null
                        , null
                        , tutorId == -1 ? null : tutorId
                )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(structureResponse -> {
                            // The response can arrive after the view detaches. Returning early
                            // then skips the view calls, and it also leaves structures unchanged.
                            if (!isViewAttached()) return;
                            ((FeeRecordMvpView) getMvpView()).dismissDialog();
                            // This replaces the whole list, and it is stored before showStructures
                            // so the view can read it through getStructures.
                            structures = structureResponse.getStructures();
                            ((FeeRecordMvpView) getMvpView()).showStructures();
                        }
                        , throwable -> {
                            // The same detach guard is applied on the error path.
                            if (!isViewAttached()) return;
                            ((FeeRecordMvpView) getMvpView()).dismissDialog();

                            // The original tutorId, including -1, is kept under CARETAKER_TUTOR_ID
                            // so a retry repeats exactly the same request.
                            Bundle payload = new Bundle();
                            payload.putInt("CARETAKER_TUTOR_ID", tutorId);
                            // Errors reaching here must be RetrofitException instances for this
                            // cast to succeed.
                            handleError((RetrofitException) throwable, payload, "Get_Structure_List_API");
                        }));
    }

    @Override
    public FeeStructure getFeeStructure() {
        return feeStructure;
    }

    @Override
    public ArrayList<StudentBaseModel> getSelectedStudents() {
        return selectedStudents;
    }

    @Override
    public String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public void setFeeStructure(FeeStructure feeStructure) {
        this.feeStructure = feeStructure;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onRetryClicked(Bundle payload, String tag) {
        // Only the structure-list tag is handled; any other tag does nothing.
        switch (tag) {
            case "Get_Structure_List_API":
                // This reads back the id saved by the error handler, so -1 still means no tutor
                // filter.
                loadStructures(payload.getInt("CARETAKER_TUTOR_ID"));
                break;
        }
    }

    @Override
    public ArrayList<FeeStructure> getStructures() {
        return structures;
    }

    @Override
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public void setSearchQuery(String query) {
        this.searchQuery = query;
    }

    @Override
    public void setStructures(ArrayList<FeeStructure> structures) {
        this.structures = structures;
    }

    @Override
    public Calendar getCalendar() {
        return calendar;
    }

    @Override
    public void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    @Override
    public void setSelectedStudents(ArrayList<StudentBaseModel> students) {
        this.selectedStudents = students;
    }

    @Override
    public void setStudents(ArrayList<StudentBaseModel> students) {
        this.students = students;
    }
}
