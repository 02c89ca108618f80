/*
 * Hosts the homework form for a new homework in the batch named by param_batch_code and receives
 * the finished body through Host. submitHomework hands the body back to the form's startUpload
 * with the create tag, shows a saving message and closes. The screen does not wait for the
 * upload's outcome.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create;

import android.os.Bundle;

import com.google.gson.JsonObject;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment;

import app.homework.createupdate.create.inject.AddHomeworkPresenter;
import app.homework.createupdate.create.inject.AddHomeworkView;

import javax.inject.Inject;

/**
 * Gives a batch ("param_batch_code") a new homework through the homework form; the homework and
 * its files are sent by AttachmentUploadService (broadcast API_CREATE_TUTOR_HW once added) and the
 * screen closes.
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
        // commitNow attaches the form synchronously, so form is in place before anything else
        // reaches it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_form, form).commitNow();
    }

    @Override
    public void submitHomework(JsonObject body) {
        form.startUpload(AttachmentUploadService.API_CREATE_TUTOR_HW, body);
        showToast(getString(R.string.msg_homework_saving));
        // The screen closes right after starting the upload, which carries on without it.
        finish();
    }
}
