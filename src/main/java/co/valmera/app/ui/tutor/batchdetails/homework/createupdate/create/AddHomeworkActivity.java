package co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create;

import android.os.Bundle;

import com.google.gson.JsonObject;

import co.april2019.thc.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment;

import app.constants.rx.AppSchedulerProvider;
import app.data.DataManager;
import app.homework.createupdate.create.inject.AddHomeworkPresenter;
import app.homework.createupdate.create.inject.AddHomeworkView;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Gives a batch ("param_batch_code") a new homework through the homework form; once sent the screen
 * closes with RESULT_OK.
 */
public class AddHomeworkActivity extends BaseActivity implements AddHomeworkView, HomeworkCreateUpdateFragment.Host {

    @Inject
    public AddHomeworkPresenter<AddHomeworkView> presenter;

    public HomeworkCreateUpdateFragment form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_form);
        getActivityComponent().injectAddHomeworkActivity(this);
        presenter.setView(this);
        form = HomeworkCreateUpdateFragment.newInstance(getIntent().getStringExtra("param_batch_code"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_form, form).commitNow();
    }

    @Override
    public void submitHomework(JsonObject body) {
        DataManager dataManager = ((ValmeraApplication) getApplication()).dataManager;
        send(this, () -> dataManager.addHomework(dataManager.getAccessToken(), body).execute(), "Added Successfully !!");
    }

    /** Sends a homework request; on success shows the message and closes with RESULT_OK. */
    public static void send(BaseActivity activity, Callable<Response<BaseResponseModel>> request, String message) {
        activity.showProgressDialog();
        AppSchedulerProvider schedulers = new AppSchedulerProvider();
        Observable.fromCallable(request)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(response -> {
                    activity.dismissDialog();
                    if (response.isSuccessful()) {
                        activity.showToast(message);
                        activity.setResult(RESULT_OK);
                        activity.finish();
                    } else {
                        activity.onError(R.string.some_error);
                    }
                }, throwable -> {
                    activity.dismissDialog();
                    activity.onError(R.string.no_internet_error);
                });
    }
}
