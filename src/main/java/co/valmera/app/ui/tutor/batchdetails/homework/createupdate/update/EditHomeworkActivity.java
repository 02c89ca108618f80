/*
 * Hosts the same form for an existing homework. After attaching the form, it gives the presenter
 * the batch code and homework id and asks it to load the detail, which returns through
 * showHomeworkDetail and prefills the form. On Done the homework id is added to the body before
 * the form starts the upload with the update tag. The screen then shows a saving message and
 * closes.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update;

import android.os.Bundle;

import com.google.gson.JsonObject;

import co.april2019.thc.R;
import co.valmera.app.data.model.homework.HomeworkDetail;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment;

import app.homework.createupdate.update.inject.EditHomeworkPresenter;
import app.homework.createupdate.update.inject.EditHomeworkView;

import javax.inject.Inject;

/**
 * Edits a homework ("param_batch_code", "param_homework_id"): the form starts from the homework;
 * the change and new files are sent by AttachmentUploadService (broadcast API_UPDATE_HW once
 * updated) and the screen closes.
 */
public class EditHomeworkActivity extends BaseActivity implements EditHomeworkView, HomeworkCreateUpdateFragment.Host {

    @Inject
    public EditHomeworkPresenter<EditHomeworkView> presenter;

    public HomeworkCreateUpdateFragment form;
    public int homeworkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_form);
        getActivityComponent().injectEditHomeworkActivity(this);
        presenter.setView(this);
        // Becomes 0 when the extra is missing, and that 0 then goes to the presenter and into the
        // body.
        homeworkId = getIntent().getIntExtra("param_homework_id", 0);
        form = HomeworkCreateUpdateFragment.newInstance(getIntent().getStringExtra("param_batch_code"));
        // commitNow attaches the form before the detail is requested.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_form, form).commitNow();
        // The batch code extra is what goes into setHomeworkCode.
        presenter.setHomeworkCode(getIntent().getStringExtra("param_batch_code"));
        presenter.setHomeworkId(homeworkId);
        presenter.loadHomeworkDetail();
    }

    @Override
    public void showHomeworkDetail(HomeworkDetail content) {
        form.prefill(content);
    }

    @Override
    public void submitHomework(JsonObject body) {
        // The form never holds the homework id, so it is added here before the upload starts.
        body.addProperty("homeworkId", homeworkId);
        form.startUpload(AttachmentUploadService.API_UPDATE_HW, body);
        showToast(getString(R.string.msg_homework_saving));
        finish();
    }
}
