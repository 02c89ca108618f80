package co.valmera.app.ui.tutor.enquiry.list.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.enquiry.EnquiryDate;
import co.valmera.app.data.model.enquiry.EnquiryFollowup;
import co.valmera.app.data.model.enquiry.EnquiryStatus;
import co.valmera.app.ui.base.Selectable;

import app.tutor.enquiry.filter.listeners.EnquiryDateCheckListener;

import java.util.ArrayList;

/**
 * One filter list (statuses, follow-up types or dates): a tick box per item; dates are single
 * choice.
 */
public class EnquiryFilterAdapter extends RecyclerView.Adapter<EnquiryFilterAdapter.EnquiryFilterViewHolder> {

    public final Context context;
    public final ArrayList<? extends Selectable> items;
    public final boolean singleChoice;
    public boolean binding;

    public EnquiryFilterAdapter(Context context, ArrayList<? extends Selectable> items, boolean singleChoice) {
        this.context = context;
        this.items = items;
        this.singleChoice = singleChoice;
    }

    public static ArrayList<? extends Selectable> getItems(EnquiryFilterAdapter adapter) {
        return adapter.items;
    }

    public static boolean isBinding(EnquiryFilterAdapter adapter) {
        return adapter.binding;
    }

    public static Context getContext(EnquiryFilterAdapter adapter) {
        return adapter.context;
    }

    @Override
    public EnquiryFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EnquiryFilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enquiry_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(EnquiryFilterViewHolder holder, int position) {
        binding = true;
        Selectable item = items.get(position);
        holder.cb_filter.setText(name(item));
        if (singleChoice) {
            holder.cb_filter.setOnCheckedChangeListener(null);
        }
        holder.cb_filter.setChecked(item.isSelected());
        if (singleChoice) {
            holder.cb_filter.setOnCheckedChangeListener(new EnquiryDateCheckListener(this, position, (EnquiryDate) item));
        }
        binding = false;
    }

    public static String name(Selectable item) {
        if (item instanceof EnquiryStatus) {
            return ((EnquiryStatus) item).getName();
        }
        if (item instanceof EnquiryFollowup) {
            return ((EnquiryFollowup) item).getName();
        }
        return ((EnquiryDate) item).getName();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class EnquiryFilterViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cb_filter;

        public EnquiryFilterViewHolder(View itemView) {
            super(itemView);
            new EnquiryFilterAdapter$EnquiryFilterViewHolder_ViewBinding(this, itemView);
        }

        public void onCheckChangedFilter(CompoundButton button, boolean isChecked) {
            if (!binding && getAdapterPosition() != RecyclerView.NO_POSITION) {
                items.get(getAdapterPosition()).setIsSelected(isChecked);
            }
        }

        /** A tap on the row beside the box ticks or unticks it. */
        public void onSelectUnselectClicked() {
            cb_filter.toggle();
        }
    }
}
