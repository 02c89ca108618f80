/*
 * Submits a new batch to the server: saveBatch shows a progress dialog, builds a JSON body with
 * buildRequestParams and calls createBatch on the IO scheduler, handling the result on the UI
 * scheduler. On success the view is told the batch was saved; on failure the three arguments are
 * packed into a Bundle under the Add_Batch_API tag for handleError, and retry unpacks that Bundle
 * and calls saveBatch again.
 */
package app.tutor.createbatch;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.days.Day;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.CommonUtils;

import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class CreateBatchPresenter<V extends CreateBatchMvpView> extends BasePresenter<V> implements CreateBatchMvpPresenter<V> {

    @Inject
    public CreateBatchPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void saveBatch(BatchBaseModel batch, ArrayList<Day> timings, ArrayList<StudentBaseModel> students) {
        ((V)getView()).showProgressDialog();
        // The subscription joins the shared composite disposable, so it can be disposed together
        // with the presenter's other requests.
        getCompositeDisposable().add(getDataManager().createBatch(getDataManager().getAccessToken(), buildRequestParams(batch, timings, students))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Results arriving after the view has detached are dropped, since there is no
                    // view to update.
                    if (!isViewAttached())
                        return;

                    ((V)getView()).dismissDialog();
                    ((V)getView()).onBatchSaved();
                    ((V)getView()).onRetry();

                }, error -> {

                    if (!isViewAttached())
                        return;

                    // The original arguments are stored so retry can rebuild the same request;
                    // these keys must match those read in retry.
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("PARAM_TIMINGS", timings);
                    bundle.putParcelable("PARAM_BATCH", batch);
                    bundle.putParcelableArrayList("PARAM_STUDENTS", students);
                    // The cast assumes every error from this call is a RetrofitException.
                    handleError((RetrofitException) error, bundle, "Add_Batch_API");

                    ((V)getView()).dismissDialog();
                }));
    }

    public final JsonObject buildRequestParams(BatchBaseModel batch, ArrayList<Day> timings, ArrayList<StudentBaseModel> students){

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("batchName", batch.getName());
        jsonObject.addProperty("batchCode", batch.getBatchCode());
        jsonObject.addProperty("subjectId", batch.getSubjectId());
        // The creation date is reformatted from the pattern held in a string resource to a plain
        // yyyy-MM-dd date; the pattern is read through the view, so the view must be attached.
        jsonObject.addProperty("batchStartTS", CommonUtils.reformatDate(batch.getCreatedDate(), ((CreateBatchMvpView) getView()).getCurrentParentChildren().getString(R.string.date_format_Z_gmt), "yyyy-MM-dd"));

        final JsonArray timingArray = new JsonArray();
        for (Day day : timings) {
            // Only selected days are sent; with Monday and Thursday selected out of seven days,
            // the timings array holds two objects.
            if (!day.isSelected())
                continue;

            final JsonObject timingObject = new JsonObject();
            timingObject.addProperty("day", day.getDayNumber());
            timingObject.addProperty("start", day.getDayStartTime());
            timingObject.addProperty("end", day.getDayEndTime());

            timingArray.add(timingObject);
        }
        jsonObject.add("timings", timingArray);

        // With a null or empty student list the body has no students key at all, not an empty
        // array.
        if (students == null || students.size() <= 0)
            return jsonObject;

        JsonArray studentIds = new JsonArray();
        for (StudentBaseModel student : students)
            studentIds.add(student.getStudentId());

        jsonObject.add("students", studentIds);

        return jsonObject;
    }

    @Override
    public void retry(Bundle bundle, String tag) {
        // Only the create-batch tag is handled; other tags are ignored.
        if(tag.equals("Add_Batch_API")){
            saveBatch(bundle.getParcelable("PARAM_BATCH"), bundle.getParcelableArrayList("PARAM_TIMINGS"),
                    bundle.getParcelableArrayList("PARAM_STUDENTS"));

        }
    }
}
