/*
 * Presenter contract for the batch-info step, keeping the form's state (batch, category, course
 * and subject lists, chosen subject, calendar and batch-code availability) behind getters and
 * setters, plus three server calls: loading courses for a category, loading subjects for a course,
 * and checking a batch code.
 */
package app.tutor.createbatch.batchinfo;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;

import app.home.ui.MvpView;

import java.util.ArrayList;
import java.util.Calendar;

public interface BatchInfoMvpPresenter<V extends BatchInfoMvpView> extends MvpView<V> {

    NameId getSubject();

    BatchBaseModel getBatch();

    boolean isBatchCodeAvailable();

    Calendar getCalendar();

    ArrayList<NameId> getSubjects();

    void setBatch(BatchBaseModel batch);

    void setCategory(NameId category);

    void loadCourses(NameId category, boolean openSpinner);

    void setSubject(NameId int_subject);

    void loadSubjects(NameId course, boolean openSpinner);

    void setCalendar(Calendar calendar);

    void setBatchCodeAvailable(boolean batchCodeAvailable);

    void setSubjects(ArrayList<NameId> subjects);

    void setCategories(ArrayList<NameId> categories);

    ArrayList<NameId> getCourses();

    void setCourses(ArrayList<NameId> courses);

    ArrayList<NameId> getCategories();

    void checkBatchCode(String batchCode);

    NameId getCategory();
}
