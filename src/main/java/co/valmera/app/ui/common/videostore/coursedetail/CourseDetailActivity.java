package co.valmera.app.ui.common.videostore.coursedetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import co.april2019.thc.R;
import co.valmera.app.data.model.videostore.course.CourseDetailModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.custom.ExpandableTextView;

import app.constants.AppConstants;
import app.constants.ErrorLogger;
import app.course.purchase.BuyNowClickListener;
import app.course.purchase.CourseDescToggleListener;
import app.course.purchase.CourseDetailBatchAdapter;
import app.course.purchase.CourseDetailMvpPresenter;
import app.course.purchase.CourseDetailView;
import app.course.purchase.DialogCloseListener;
import app.course.purchase.DialogDismissListener;
import app.course.purchase.ExternalLinkSpan;
import app.course.purchase.ReceiptClickListener;
import app.course.purchase.ShareCourseClickListener;

import javax.inject.Inject;

/**
 * The older page of a store course (PARAM_COURSE_ID): its description, batches, terms, share and
 * receipt links, and a buy button while the user has not bought it.
 */
public class CourseDetailActivity extends BaseActivity implements CourseDetailView, CourseDetailBatchAdapter.CourseBatchListener {

    @Inject
    public CourseDetailMvpPresenter<CourseDetailView> presenter;

    public int courseId;

    public TextView errorView;
    public TextView courseNameView;
    public ExpandableTextView courseDescView;
    public TextView readMoreView;
    public TextView shareView;
    public TextView tncView;
    public TextView receiptView;
    public RecyclerView batchesView;
    public Button buyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        errorView = findViewById(R.id.tv_error);
        courseNameView = findViewById(R.id.tv_course_name);
        courseDescView = findViewById(R.id.tv_course_desc);
        readMoreView = findViewById(R.id.tv_read_more);
        shareView = findViewById(R.id.tv_share_course);
        tncView = findViewById(R.id.tv_t_c);
        receiptView = findViewById(R.id.tv_download_receipt);
        batchesView = findViewById(R.id.rv_batches);
        buyButton = findViewById(R.id.btn_buy);
        batchesView.setLayoutManager(new LinearLayoutManager(this));
        getActivityComponent().injectCourseDetailActivity(this);
        presenter.setView(this);

        courseId = getIntent().getIntExtra("PARAM_COURSE_ID", -1);
        presenter.fetchCourseDetail(courseId);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showCourseDetail(CourseDetailModel model) {
        errorView.setVisibility(View.GONE);
        courseNameView.setText(model.name);

        courseDescView.setText(model.description);
        readMoreView.setVisibility(courseDescView.getTrimLength() < courseDescView.getOriginalLength() ? View.VISIBLE : View.GONE);
        readMoreView.setText(courseDescView.isCollapsed() ? "Read More" : "Read Less");
        readMoreView.setOnClickListener(new CourseDescToggleListener(this));

        if (TextUtils.isEmpty(model.shareUrl)) {
            shareView.setVisibility(View.GONE);
        } else {
            shareView.setVisibility(View.VISIBLE);
            shareView.setOnClickListener(new ShareCourseClickListener(this, model));
        }

        if (TextUtils.isEmpty(model.tncUrl)) {
            tncView.setVisibility(View.GONE);
        } else {
            tncView.setVisibility(View.VISIBLE);
            SpannableString terms = new SpannableString(getString(R.string.video_store_t_c));
            terms.setSpan(new ExternalLinkSpan(this, model.tncUrl), 45, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tncView.setText(terms);
            tncView.setMovementMethod(LinkMovementMethod.getInstance());
            tncView.setHighlightColor(Color.TRANSPARENT);
        }

        batchesView.setAdapter(new CourseDetailBatchAdapter(this,
                model.batches == null ? new ArrayList<>() : model.batches, getLayoutInflater(), this));

        // a bought course offers its receipt, any other its price
        if (model.isPurchased == AppConstants.STATUS.YES.value) {
            buyButton.setVisibility(View.GONE);
            receiptView.setVisibility(View.VISIBLE);
            receiptView.setOnClickListener(new ReceiptClickListener(this, model));
        } else {
            receiptView.setVisibility(View.GONE);
            buyButton.setVisibility(View.VISIBLE);
            buyButton.setText(getString(R.string.buy_now_for, getString(R.string.rupee_symbol), model.totalPayableAmount / 100.0));
            buyButton.setOnClickListener(new BuyNowClickListener(this, model));
        }
    }

    /** The payment went through and the server took it: the page shows the course as bought. */
    @Override
    public void showPurchaseSuccess() {
        AppConstants.logCleverTapEvent(this, "Course purchased");
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View sheet = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_purchase_success, null);
        sheet.findViewById(R.id.tv_close).setOnClickListener(new DialogCloseListener(dialog));
        sheet.findViewById(R.id.btn_done).setOnClickListener(new DialogDismissListener(dialog));
        dialog.setContentView(sheet);
        dialog.show();
        presenter.fetchCourseDetail(courseId);
    }

    @Override
    public void showErrorMessage(String msg) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(msg);
    }

    /** Opens the purchase receipt in the browser; a course without one says so. */
    public void openReceipt(String receiptUrl) {
        if (TextUtils.isEmpty(receiptUrl)) {
            showToast(getString(R.string.receipt_not_generated));
        } else {
            ErrorLogger.openUrl(this, receiptUrl);
        }
    }

    @Override
    public void onBatchClicked(CourseDetailModel.CourseDetailBatchModel batch) {
        // the batches describe what the course holds; they open once the course is the user's
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6009 && resultCode == Activity.RESULT_OK && data != null) {
            presenter.purchaseCourse(courseId, data.getStringExtra("PARAM_RAZORPAY_ID"), data.getLongExtra("PARAM_AMOUNT", 0L));
        }
    }
}
