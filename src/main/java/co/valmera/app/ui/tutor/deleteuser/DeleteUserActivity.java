/*
 * Lists users from the presenter and lets the tutor delete one through its row's icon, or several
 * by ticking rows and tapping the delete-selected text. Both paths go through a ConfirmationDialog
 * whose DeleteUserDialogListener receives the single flag and the user id. Ticked users live in
 * selectedUsers keyed by id; that map survives row recycling and drives the delete-selected label.
 * showUsers appends each delivered result, and loadUsers with reset clears the list and the
 * selection first. A completed delete reloads the list in that reset way.
 */
package co.valmera.app.ui.tutor.deleteuser;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.user.DeleteUserApiModel;
import co.valmera.app.ui.base.BaseActivity;

import app.client.core.ui.common.dialogs.fragment.ConfirmationDialog;
import app.tutor.deleteuser.inject.DeleteUserDialogListener;
import app.tutor.deleteuser.inject.DeleteUserMvpPresenter;
import app.tutor.deleteuser.inject.DeleteUserMvpView;
import app.tutor.deleteuser.inject.DeleteUserQueryListener;
import app.tutor.deleteuser.inject.DeleteUserScrollListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;

import javax.inject.Inject;

/**
 * The institute's students and parents, 20 a page with a search: each row deletes its user, or
 * users are ticked and deleted together.
 */
public class DeleteUserActivity extends BaseActivity implements DeleteUserMvpView {

    @Inject
    public DeleteUserMvpPresenter<DeleteUserMvpView> presenter;

    public SearchView search_view;
    public RecyclerView rv_users;
    public TextView tv_no_users;
    public TextView tv_delete_selected;

    public final ArrayList<UserBaseModel> users = new ArrayList<>();
    /**
     * Keyed by user id, so a tick survives row recycling; LinkedHashMap keeps the order in which
     * users were ticked.
     */
    public final Map<Integer, UserBaseModel> selectedUsers = new LinkedHashMap<>();
    /**
     * Not final: setTimer can replace it, and onDestroy cancels whichever Timer is current.
     */
    public Timer timer = new Timer();
    /**
     * Bound to the main looper, so Runnables posted to it run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public UsersAdapter adapter;
    public ConfirmationDialog deleteDialog;

    public static Map<Integer, UserBaseModel> getSelectedUsers(DeleteUserActivity activity) {
        return activity.selectedUsers;
    }

    /** The first page again (reset, e.g. for a new search) or the next page. */
    public static void loadUsers(DeleteUserActivity activity, boolean reset) {
        if (reset) {
            activity.presenter.resetPageCount();
            activity.users.clear();
            // Clearing the selection along with the list keeps selectedUsers from holding users no
            // longer shown, and updateSelection then hides the delete-selected text.
            activity.selectedUsers.clear();
            activity.adapter.notifyDataSetChanged();
            activity.updateSelection();
        }
        // With reset false nothing is cleared, so whatever showUsers receives is added after the
        // rows already listed.
        activity.presenter.loadUsers();
    }

    public static Timer getTimer(DeleteUserActivity activity) {
        return activity.timer;
    }

    public static void setTimer(DeleteUserActivity activity, Timer timer) {
        activity.timer = timer;
    }

    public static Handler getHandler(DeleteUserActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_user);
        // The binding fills search_view and wires the search icon, so it must run before
        // search_view is used below.
        setUnbinder(new DeleteUserActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectDeleteUserActivity(this);
        // presenter is null until injectDeleteUserActivity runs, so setView has to come after
        // injection.
        presenter.setView(this);
        rv_users = findViewById(R.id.rv_users);
        tv_no_users = findViewById(R.id.tv_no_users);
        tv_delete_selected = findViewById(R.id.tv_delete_selected);
        adapter = new UsersAdapter();
        rv_users.setLayoutManager(new LinearLayoutManager(this));
        rv_users.setAdapter(adapter);
        rv_users.addOnScrollListener(new DeleteUserScrollListener(this));
        search_view.setOnQueryTextListener(new DeleteUserQueryListener(this));
        tv_delete_selected.setOnClickListener(v -> confirmDelete(false, null));
        // Needs tv_delete_selected from above; with nothing ticked it hides the delete-selected
        // text.
        updateSelection();
        loadUsers(this, true);
    }

    @Override
    protected void onDestroy() {
        // Cancels the current timer so no further scheduled task runs after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    /** The search icon opens the search box. */
    public void onSearchClicked() {
        search_view.setVisibility(View.VISIBLE);
        search_view.setIconified(false);
    }

    /** One user (single, with its id) or all ticked users. */
    public void confirmDelete(boolean single, Integer userId) {
        // For several users the count is read when the dialog is built, e.g. three ticked users
        // put 3 into msg_confirm_delete_users.
        deleteDialog = new ConfirmationDialog(this, single ? getString(R.string.msg_confirm_delete_user)
                : getString(R.string.msg_confirm_delete_users, selectedUsers.size()));
        deleteDialog.show(new DeleteUserDialogListener(this, deleteDialog, single, userId));
    }

    public void updateSelection() {
        // Visible only while at least one user is ticked; the label carries the count.
        tv_delete_selected.setVisibility(selectedUsers.isEmpty() ? View.GONE : View.VISIBLE);
        tv_delete_selected.setText(getString(R.string.lbl_delete_selected, selectedUsers.size()));
    }

    @Override
    public void showUsers(DeleteUserApiModel.DeleteUsersData deleteUsersData) {
        // Appends rather than replaces, which is how later pages add to earlier ones; clearing is
        // left to loadUsers.
        users.addAll(deleteUsersData.getUsers());
        adapter.notifyDataSetChanged();
        // The empty message depends on the whole list, so an empty later page after earlier users
        // keeps it hidden.
        tv_no_users.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeleteMessage(boolean deleteOne) {
        showToast(getString(deleteOne ? R.string.msg_user_deleted : R.string.msg_users_deleted));
    }

    @Override
    public void onUsersDeleted() {
        loadUsers(this, true);
    }

    /** A user: name, mobile, a tick and a delete icon. */
    public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delete_user, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            UserBaseModel user = users.get(position);
            // The old listener is detached before setChecked, so restoring a recycled row's state
            // neither adds nor removes anyone in selectedUsers.
            holder.cb_user.setOnCheckedChangeListener(null);
            holder.cb_user.setText(user.getName() + "\n" + user.getMobile());
            // The tick is read from selectedUsers, not from the view, so it stays correct after
            // the row is recycled.
            holder.cb_user.setChecked(selectedUsers.containsKey(user.getId()));
            holder.cb_user.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    selectedUsers.put(user.getId(), user);
                } else {
                    selectedUsers.remove(user.getId());
                }
                updateSelection();
            });
            // The id is captured for this row and reaches the dialog's listener with single set to
            // true.
            holder.tv_delete.setOnClickListener(v -> confirmDelete(true, user.getId()));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final CheckBox cb_user;
            public final View tv_delete;

            public ViewHolder(View itemView) {
                super(itemView);
                cb_user = itemView.findViewById(R.id.cb_user);
                tv_delete = itemView.findViewById(R.id.tv_delete);
            }
        }
    }
}
