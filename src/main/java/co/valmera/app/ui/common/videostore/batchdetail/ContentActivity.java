package co.valmera.app.ui.common.videostore.batchdetail;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;

import app.course.content.ContentFragment;

/**
 * One folder of a course's content on its own screen (a sub-folder tapped in the content tab, or a
 * link): PARAM_FOLDER_ID and PARAM_COURSE_ID come as ints or, from a link, as text; PARAM_AMOUNT is
 * the course's price in paise (0 or less: nothing to buy).
 */
public class ContentActivity extends BaseActivity implements ContentFragment.ContentFragmentListener {

    public long price;
    public int folderId = -1;
    public int courseId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        folderId = intExtra("PARAM_FOLDER_ID");
        courseId = intExtra("PARAM_COURSE_ID");
        Object amount = getIntent().getExtras() == null ? null : getIntent().getExtras().get("PARAM_AMOUNT");
        price = amount instanceof Number ? ((Number) amount).longValue() : 0;
        if (getIntent().getStringExtra("PARAM_TITLE") != null) {
            setTitle(getIntent().getStringExtra("PARAM_TITLE"));
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, ContentFragment.Companion.newInstance(folderId, courseId))
                    .commitNow();
        }
    }

    private int intExtra(String key) {
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? -1 : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public ContentFragment getContentFragment() {
        return (ContentFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    @Override
    public long getPrice() {
        return price;
    }

    /** A sub-folder opens on a screen of its own, like this one. */
    @Override
    public void startPayment(int contentId, long price, int courseId, String title) {
        startActivity(new android.content.Intent(this, ContentActivity.class)
                .putExtra("PARAM_FOLDER_ID", contentId)
                .putExtra("PARAM_COURSE_ID", courseId)
                .putExtra("PARAM_AMOUNT", price)
                .putExtra("PARAM_TITLE", title));
    }

    @Override
    public void onPurchaseDone() {
        price = 0;
        showToast(getString(R.string.course_purchased));
        getContentFragment().loadContent(true);
    }
}
