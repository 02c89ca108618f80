/*
 * Lists a tutor batch's homework inside BatchDetailsActivity, with a button to add homework and a
 * tap on a row to open one. Under any other host it inflates an empty tab and does nothing else. A
 * load fetches up to 50 homeworks for the batch code on the io scheduler and replaces the
 * homeworks list on the ui scheduler. The list reloads on an onLayoutReady with nothing loaded,
 * when AttachmentUploadService broadcasts a created or updated homework, and when a screen opened
 * from here returns RESULT_OK.
 */
package co.valmera.app.ui.tutor.batchdetails.homework;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.homework.HomeworkDetail;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity;

import app.constants.rx.AppSchedulerProvider;
import app.data.DataManager;
import app.home.ui.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * The homework tab of a tutor's batch: the batch's homework (a tap opens one) and adding one; the
 * list reloads when AttachmentUploadService has added or updated a homework.
 * Hosted by other batch screens it shows its empty state (their homework belongs to another issue).
 */
public class HomeworkFragment extends BaseFragment {

    private static final int RC_HOMEWORK = 431;

    public RecyclerView rv_homework;
    public TextView tv_no_homework;
    public String batchCode;
    public final ArrayList<HomeworkDetail> homeworks = new ArrayList<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public boolean loading;
    public final BroadcastReceiver savedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadHomework();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // In this branch batchCode stays null and no receiver is registered, so onLayoutReady
        // never loads.
        if (!(getActivity() instanceof BatchDetailsActivity)) {
            return inflater.inflate(R.layout.fragment_home_tab_empty, container, false);
        }
        // The host activity's batch must already be set when the view is created.
        batchCode = ((BatchDetailsActivity) getActivity()).batch.getBatchCode();
        View root = inflater.inflate(R.layout.fragment_homework, container, false);
        rv_homework = root.findViewById(R.id.rv_homework);
        tv_no_homework = root.findViewById(R.id.tv_no_homework);
        rv_homework.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_homework.setAdapter(new HomeworkAdapter());
        root.findViewById(R.id.tv_add_homework).setOnClickListener(v -> open(new Intent(getActivity(), AddHomeworkActivity.class)));
        // One receiver covers both actions, and either action reloads the whole list.
        IntentFilter saved = new IntentFilter(AttachmentUploadService.API_CREATE_TUTOR_HW);
        saved.addAction(AttachmentUploadService.API_UPDATE_HW);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(savedReceiver, saved);
        return root;
    }

    @Override
    public void onViewReady(View view) {
    }

    @Override
    public void onLayoutReady() {
        // Skipped while a load is running or once homework has arrived. An empty result leaves the
        // list empty, so a later onLayoutReady fetches again.
        if (batchCode != null && homeworks.isEmpty() && !loading) {
            loadHomework();
        }
    }

    @Override
    public void onDestroyView() {
        // clear() disposes pending loads so no callback touches the views after they are gone.
        // Unlike dispose(), it leaves the CompositeDisposable usable for a recreated view.
        disposables.clear();
        // LocalBroadcastManager ignores a receiver that was never registered, as in the empty-tab
        // case.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(savedReceiver);
        super.onDestroyView();
    }

    public void loadHomework() {
        // Marks a load as running; both the success and the error callback reset it.
        loading = true;
        DataManager dataManager = ((ValmeraApplication) getActivity().getApplication()).dataManager;
        AppSchedulerProvider schedulers = new AppSchedulerProvider();
        // Only the first 50 items from offset 0 are requested; nothing here asks for further
        // pages.
        disposables.add(dataManager.getBatchHomeworks(dataManager.getAccessToken(), batchCode, null, 50, 0, null, null)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(model -> {
                    loading = false;
                    // The list is replaced rather than appended to, so a reload after a save shows
                    // the current list once.
                    homeworks.clear();
                    homeworks.addAll(model.getHomeworkData().getHomeworks());
                    rv_homework.getAdapter().notifyDataSetChanged();
                    tv_no_homework.setVisibility(homeworks.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    // On error the list that was already shown stays on screen.
                    loading = false;
                    showMessage(getString(R.string.some_error), false);
                }));
    }

    public void open(Intent intent) {
        // The add and detail screens both receive the batch code under param_batch_code and report
        // back through RC_HOMEWORK.
        intent.putExtra("param_batch_code", batchCode);
        startActivityForResult(intent, RC_HOMEWORK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from a screen opened by open() reloads; a cancelled screen leaves the
        // list as it was.
        if (requestCode == RC_HOMEWORK && resultCode == Activity.RESULT_OK) {
            loadHomework();
        }
    }

    /** A homework: title and due date. */
    public class HomeworkAdapter extends RecyclerView.Adapter<HomeworkAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows reuse a student-row layout, with tv_name holding the title and tv_mobile the
            // due date.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_batch_student, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HomeworkDetail homework = homeworks.get(position);
            holder.tv_name.setText(homework.getTitle());
            // The due date shows as abbreviated month, two-digit day, and 12-hour time with AM or
            // PM.
            holder.tv_mobile.setText(getString(R.string.lbl_homework_due, DateFormat.format("MMM dd, hh:mm aa", homework.getSubmissionDate())));
            // The tapped homework's id is sent as param_homework_id, alongside the batch code that
            // open adds.
            holder.itemView.setOnClickListener(v -> open(new Intent(getActivity(), HomeworkDetailActivity.class)
                    .putExtra("param_homework_id", homework.getId())));
        }

        @Override
        public int getItemCount() {
            return homeworks.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView tv_name;
            public final TextView tv_mobile;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_mobile = itemView.findViewById(R.id.tv_mobile);
            }
        }
    }
}
