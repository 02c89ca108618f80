/*
 * Collects an announcement's text, its attached files and an SMS choice, then starts
 * SendNewNoticeService with all of them in one bundle and closes. Attach opens the system file
 * picker, and each picked file ends up as a path in either the photo list or the document list,
 * while the attachment label lists the file names. The post targets a course when the launching
 * intent carries PARAM_COURSE_ID, and otherwise the batch code from PARAM_BATCH_CODE.
 */
package co.valmera.app.ui.tutor.batchdetails.announcements.create;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.AttachmentUploader;
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;

import app.constants.FileFormatHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * A new announcement for a batch (or an online course): its text, photos and documents, and
 * whether it also goes out by SMS. Posting hands it to SendNewNoticeService and closes.
 */
public class CreateNoticeActivity extends BaseActivity {

    public static final String PARAM_BATCH_CODE = "PARAM_BATCH_CODE";
    public static final String PARAM_COURSE_ID = "PARAM_COURSE_ID";
    /**
     * onActivityResult matches this request code, so results from any other request are ignored.
     */
    public static final int REQUEST_ATTACHMENT = 31;

    public EditText et_notice;
    public CheckBox cb_send_sms;
    public TextView tv_attachments;

    /**
     * Paths to the cached copies of picked files. A path goes to photos when the file's extension
     * is an image format or its content type starts with image/, and to docs otherwise.
     */
    public final ArrayList<String> photos = new ArrayList<>();
    public final ArrayList<String> docs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_notice);
        et_notice = findViewById(R.id.et_notice);
        cb_send_sms = findViewById(R.id.cb_send_sms);
        tv_attachments = findViewById(R.id.tv_attachments);
        findViewById(R.id.tv_attach).setOnClickListener(v -> onAttachClicked());
        findViewById(R.id.tv_post).setOnClickListener(v -> onPostClicked());
    }

    public void onAttachClicked() {
        // Any MIME type is accepted. CATEGORY_OPENABLE limits the picker to content that can be
        // opened as a stream, which the cache copy needs.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_ATTACHMENT);
    }

    /** The picked file is copied to the cache (the service uploads files by path). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a content URI add nothing.
        if (requestCode != REQUEST_ATTACHMENT || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String name = AttachmentUploader.displayName(this, uri);
        String type = getContentResolver().getType(uri);
        File copy = AttachmentUploader.copyToCache(this, uri, "notice", name);
        // When the copy fails, neither list changes and the label stays as it was; only a toast is
        // shown.
        if (copy == null) {
            showToast(getString(R.string.notice_attach_failed));
            return;
        }
        (FileFormatHelper.isImageFormat(name.substring(name.lastIndexOf('.') + 1)) || (type != null && type.startsWith("image/")) ? photos : docs).add(copy.getPath());
        // Names go one per line, because a newline is added only when the label already has text.
        // For example, picking a.pdf and then b.jpg gives "a.pdf\nb.jpg".
        tv_attachments.append((tv_attachments.length() == 0 ? "" : "\n") + name);
    }

    public void onPostClicked() {
        String text = et_notice.getText().toString().trim();
        // The text is trimmed first, so whitespace alone counts as empty and nothing is posted.
        if (TextUtils.isEmpty(text)) {
            showToast(getString(R.string.notice_empty));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("param_message", text);
        // A course id takes precedence over a batch code. A course post also sets
        // PARAM_IS_ONLINE_COURSE so the service can tell the two apart.
        if (getIntent().hasExtra(PARAM_COURSE_ID)) {
            bundle.putInt("PARAM_COURSE_ID", getIntent().getIntExtra(PARAM_COURSE_ID, -1));
            bundle.putBoolean("PARAM_IS_ONLINE_COURSE", true);
        } else {
            bundle.putString("PARAM_BATCH_CODE", getIntent().getStringExtra(PARAM_BATCH_CODE));
        }
        bundle.putStringArrayList("param_photos", photos);
        bundle.putStringArrayList("param_docs", docs);
        bundle.putBoolean("PARAM_SEND_SMS", cb_send_sms.isChecked());
        // The upload and the post run in the started service, so finishing the activity right
        // after does not stop them.
        startService(new Intent(this, SendNewNoticeService.class).putExtras(bundle));
        showToast(getString(R.string.notice_posting));
        finish();
    }
}
