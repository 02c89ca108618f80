/*
 * Lists signed-up users in a RecyclerView that the presenter fills page by page or by search
 * query, and lets the tutor add them as students to batches. A row's add button and the
 * add-selected button both set pendingUser and ask the presenter for batches; showBatches then
 * builds a dialog whose branch depends on pendingUser. Ticks live in selectedIds, keyed by user
 * id, and are shared by the adapter, showBatches and onStudentsUpdated. The search listeners are
 * built with this activity, and applySearchQuery turns a query into a fresh first-page load.
 */
package co.valmera.app.ui.tutor.signups;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.contact.ContactModel;
import co.valmera.app.data.model.signups.SignUpsModel;
import co.valmera.app.ui.base.BaseActivity;

import app.ui.signups.SearchCloseListener;
import app.ui.signups.SearchQueryListener;
import app.ui.signups.SignUpsPresenter;
import app.ui.signups.SignUpsScrollListener;
import app.ui.signups.SignUpsSearchClickListener;
import app.ui.signups.SignUpsView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

import javax.inject.Inject;

/**
 * The users who signed up in the institute's app (20 a page, searchable): one can be added as a
 * student to batches, or the ticked ones to one batch.
 */
public class SignUpsActivity extends BaseActivity implements SignUpsView {

    @Inject
    public SignUpsPresenter<SignUpsView> presenter;

    public TextView tv_search;
    public SearchView search_view;
    public RecyclerView rv_sign_ups;
    public TextView tv_no_sign_ups;

    /**
     * Rows accumulated across pages; cleared only when a load asks for it.
     */
    public final ArrayList<UserBaseModel> users = new ArrayList<>();
    /**
     * Ids of ticked users. Because they are ids rather than positions, they survive view recycling
     * and page appends, but a fresh load clears them.
     */
    public final Set<Integer> selectedIds = new HashSet<>();
    /**
     * Not final, so setTimer can replace it; onDestroy cancels whichever instance is current at
     * that point.
     */
    public Timer timer = new Timer();
    /**
     * Bound to the main looper, so any work posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The trimmed query, or null for the unfiltered list.
     */
    public String searchQuery;
    /** The user to add to the batches being chosen, or null when the ticked users are added. */
    public UserBaseModel pendingUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_ups);
        setUnbinder(new SignUpsActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectSignUpsActivity(this);
        presenter.setView(this);
        rv_sign_ups.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads users and selectedIds directly, so every change to them must be
        // followed by notifyDataSetChanged.
        rv_sign_ups.setAdapter(new SignUpsAdapter());
        rv_sign_ups.addOnScrollListener(new SignUpsScrollListener(this));
        search_view.setOnQueryTextListener(new SearchQueryListener(this));
        search_view.setOnSearchClickListener(new SignUpsSearchClickListener(this));
        search_view.setOnCloseListener(new SearchCloseListener(this));
        findViewById(R.id.tv_add_selected).setOnClickListener(v -> onAddSelectedClicked());
        // First load: true clears any existing rows, and null means no search query.
        presenter.loadSignUps(true, null);
    }

    @Override
    protected void onDestroy() {
        // Cancelling discards any scheduled timer task, so none runs against a destroyed screen.
        timer.cancel();
        presenter.onDetach();
        super.onDestroy();
    }

    public void onSearchClicked() {
        search_view.setIconified(false);
    }

    @Override
    public void showSignUps(boolean toClear, SignUpsModel model) {
        // A fresh load (a new search or the first page) drops both the old rows and the ticks; a
        // later page only appends.
        if (toClear) {
            users.clear();
            selectedIds.clear();
        }
        users.addAll(model.getSignUps().getUsersList());
        rv_sign_ups.getAdapter().notifyDataSetChanged();
        // The empty text shows only when no rows remain after the merge.
        tv_no_sign_ups.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onAddStudentClicked(UserBaseModel user) {
        pendingUser = user;
        presenter.loadBatches();
    }

    public void onAddSelectedClicked() {
        // With nothing ticked, the user gets a toast and no batches are requested.
        if (selectedIds.isEmpty()) {
            showToast(getString(R.string.sign_ups_select_first));
            return;
        }
        // Null sends showBatches down the ticked-users branch.
        pendingUser = null;
        presenter.loadBatches();
    }

    /** One user joins the chosen batches; the ticked users join the one chosen batch. */
    @Override
    public void showBatches(ArrayList<BatchBaseModel> batches) {
        String[] names = new String[batches.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = batches.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.sign_ups_choose_batch);
        // Copied into a local so the dialog's click handlers keep the user chosen now, even if
        // pendingUser changes before they fire.
        UserBaseModel user = pendingUser;
        if (user != null) {
            // One flag per batch, written by the multi-choice listener and read by OK. For
            // example, ticking the 1st and 3rd of three batches adds the user to those two.
            boolean[] checked = new boolean[names.length];
            builder.setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        ArrayList<BatchBaseModel> chosen = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                chosen.add(batches.get(i));
                            }
                        }
                        presenter.addStudent(user.getName(), user.getMobile(), chosen);
                    });
        } else {
            // A single tap picks one batch. Contacts are built only from loaded users whose ids
            // are ticked.
            builder.setItems(names, (dialog, which) -> {
                ArrayList<ContactModel> contacts = new ArrayList<>();
                for (UserBaseModel u : users) {
                    if (selectedIds.contains(u.getId())) {
                        contacts.add(new ContactModel(u.getName(), u.getMobile()));
                    }
                }
                // Here the batch goes by code, while the single-user path sends whole batch
                // objects.
                presenter.addStudentsFromContacts(contacts, batches.get(which).getBatchCode());
            });
        }
        builder.show();
    }

    @Override
    public void onStudentsUpdated() {
        // The ticks are cleared and the rows rebound, so the checkboxes show unticked.
        selectedIds.clear();
        rv_sign_ups.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showStudentAdded() {
        showToast(getString(R.string.sign_ups_student_added));
    }

    @Override
    public void showInvalidMobile() {
        showToast(getString(R.string.enquiry_invalid_mobile));
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    public static Timer getTimer(SignUpsActivity a) {
        return a.timer;
    }

    public static void setTimer(SignUpsActivity a, Timer timer) {
        a.timer = timer;
    }

    public static Handler getHandler(SignUpsActivity a) {
        return a.handler;
    }

    /** An empty query goes back to the paged list. */
    public static void applySearchQuery(SignUpsActivity a, String query) {
        // For example, "  ravi " becomes "ravi", while null or blank becomes null, which loads the
        // unfiltered list again.
        a.searchQuery = query == null || query.trim().isEmpty() ? null : query.trim();
        // True clears the current rows and ticks when the results arrive.
        a.presenter.loadSignUps(true, a.searchQuery);
    }

    public static String getSearchQuery(SignUpsActivity a) {
        return a.searchQuery;
    }

    public class SignUpsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_up, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            UserBaseModel user = users.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(user.getName());
            ((TextView) holder.itemView.findViewById(R.id.tv_mobile)).setText(presenter.formatMobileNumber(user.getMobile()));
            CheckBox select = holder.itemView.findViewById(R.id.cb_select);
            // Recycled rows carry the previous user's state, so the tick is set from selectedIds
            // on every bind.
            select.setChecked(selectedIds.contains(user.getId()));
            select.setOnClickListener(v -> {
                // Toggles the tick: remove returns false when the id was absent, and only then is
                // the id added.
                if (!selectedIds.remove(user.getId())) {
                    selectedIds.add(user.getId());
                }
            });
            holder.itemView.findViewById(R.id.tv_add_student).setOnClickListener(v -> onAddStudentClicked(user));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
