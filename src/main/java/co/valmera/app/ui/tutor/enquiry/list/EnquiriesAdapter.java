/*
 * Holds the loaded enquiries in one list and the selected rows as a set of enquiry ids, and draws
 * each row from the list. Row names come from the parent activity's status and follow-up lists,
 * and dates are formatted by its presenter. setEnquiries replaces the rows and clears the
 * selection, addEnquiries appends a page, and setAllSelected fills or empties the id set; each of
 * them redraws every row. Row clicks go to the listener, except that a selection toggle first
 * updates the id set here and then reports the change.
 */
package co.valmera.app.ui.tutor.enquiry.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.enquiry.EnquiryFollowup;
import co.valmera.app.data.model.enquiry.EnquiryStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The enquiry rows: name, mobile, status and next follow-up, a selection box, and the actions
 * that open the enquiry.
 */
public class EnquiriesAdapter extends RecyclerView.Adapter<EnquiriesAdapter.EnquiriesViewHolder> {

    public final EnquiriesActivity activity;
    public final OnEnquiryClickedListener listener;
    public final ArrayList<Enquiry> enquiries = new ArrayList<>();
    /**
     * Ids rather than positions or objects, so a selection stays with its enquiry when rows are
     * appended, and every bind rebuilds the checkbox state from it.
     */
    public final Set<Integer> selectedIds = new HashSet<>();

    public EnquiriesAdapter(EnquiriesActivity activity, OnEnquiryClickedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setEnquiries(ArrayList<Enquiry> list) {
        enquiries.clear();
        selectedIds.clear();
        enquiries.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appending does not touch selectedIds, so rows from the new page start unselected.
     */
    public void addEnquiries(List<Enquiry> list) {
        enquiries.addAll(list);
        notifyDataSetChanged();
    }

    public boolean areAllSelected() {
        // An empty list never counts as all selected. For example, 30 rows with 30 selected ids
        // gives true; after a second page of 30 is appended it is 30 of 60, so false. Duplicate
        // ids in the list also keep this false, since the set counts each id once.
        return !enquiries.isEmpty() && selectedIds.size() == enquiries.size();
    }

    public void setAllSelected(boolean selected) {
        selectedIds.clear();
        if (selected) {
            for (Enquiry e : enquiries) {
                selectedIds.add(e.getId());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public EnquiriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EnquiriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enquiry, parent, false));
    }

    @Override
    public void onBindViewHolder(EnquiriesViewHolder holder, int position) {
        Enquiry enquiry = enquiries.get(position);
        holder.tv_name.setText(enquiry.getName());
        holder.tv_mobile.setText(enquiry.getMobile());
        holder.tv_status.setText(statusName(enquiry.getStatus()));
        // With no follow-up time the label is empty; otherwise it shows the type's name, a space,
        // and the time formatted with the date_format_Z_gmt pattern.
        holder.tv_followup.setText(enquiry.getRecentFollowUpTime() == null ? ""
                : followupName(enquiry.getRecentFollowUpType()) + " " + activity.presenter.formatDate(enquiry.getRecentFollowUpTime(), activity.getString(R.string.date_format_Z_gmt)));
        // Set on every bind because a recycled holder still shows the previous row's checked
        // state.
        holder.cb_select.setChecked(selectedIds.contains(enquiry.getId()));
    }

    /**
     * Linear search over the activity's statuses from the last loaded page; a value not among them
     * shows as an empty string.
     */
    public String statusName(int value) {
        for (EnquiryStatus status : activity.statuses) {
            if (status.getValue() == value) {
                return status.getName();
            }
        }
        return "";
    }

    /**
     * Same lookup over the activity's follow-up types; an unknown value gives an empty string.
     */
    public String followupName(int value) {
        for (EnquiryFollowup followup : activity.followups) {
            if (followup.getValue() == value) {
                return followup.getName();
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return enquiries.size();
    }

    /**
     * What the rows ask of the screen.
     */
    public interface OnEnquiryClickedListener {
        void openEnquiryDetails(Enquiry enquiry);

        void openEnquiryDetailsFromList(Enquiry enquiry);

        void filterEnquiries(String filterKey);

        void onEnquirySelectionChanged(Enquiry enquiry, boolean isSelected);
    }

    public class EnquiriesViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_mobile;
        public TextView tv_status;
        public TextView tv_followup;
        public CheckBox cb_select;

        public EnquiriesViewHolder(View itemView) {
            super(itemView);
            // Building the binding here looks up the fields and wires the clicks once per inflated
            // view; the binding object itself is not kept.
            new EnquiriesAdapter$EnquiriesViewHolder_ViewBinding(this, itemView);
        }

        public Enquiry enquiry() {
            // Callers check for NO_POSITION first, because get(-1) would throw
            // IndexOutOfBoundsException.
            return enquiries.get(getAdapterPosition());
        }

        public void onEnquiryClicked() {
            // A row that is being removed or not yet laid out has no adapter position, so the
            // click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.openEnquiryDetailsFromList(enquiry());
        }

        /** The follow-ups are updated on the enquiry's screen. */
        public void onUpdateFollowupStatusClicked() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.openEnquiryDetails(enquiry());
        }

        /** Converting to a student into batches is done on the enquiry's screen. */
        public void onViewBatchesClicked() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.openEnquiryDetails(enquiry());
        }

        public void onSelectionClicked() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Enquiry enquiry = enquiry();
            // The new state comes from the id set rather than the checkbox's own toggle, and the
            // box is then set to match, so the box always shows what the set holds before the
            // listener hears of the change.
            boolean selected = !selectedIds.contains(enquiry.getId());
            if (selected) {
                selectedIds.add(enquiry.getId());
            } else {
                selectedIds.remove(enquiry.getId());
            }
            cb_select.setChecked(selected);
            listener.onEnquirySelectionChanged(enquiry, selected);
        }
    }
}
