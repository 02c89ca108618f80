/*
 * Holds the rows of one day and binds each one to a row view. The row's click, options toggle,
 * edit and delete go to the listener passed in. replaceEvents swaps in a new day, clears the saved
 * full list and redraws. Each holder keeps the event it was last bound to, so its handlers report
 * the row now shown, and getFilter builds a fresh TimeTableFilter around this adapter on every
 * call.
 */
package co.valmera.app.ui.tutor.home.timetable.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.timetable.TimetableEvent;

import app.ui.tests.TimeTableFilter;

import java.util.ArrayList;

/**
 * The rows of a day's timetable. A tap on a row opens it (an online test); when the day is
 * editable the row's options show edit and delete. The filter searches the day's full list.
 */
public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.TimetableViewHolder> implements Filterable {

    public final Context context;
    public final OnEventClickedListener listener;
    /**
     * The rows shown; a search replaces it with its matches.
     */
    public ArrayList<TimetableEvent> events = new ArrayList<>();
    /**
     * The day's full list, kept by the first search of the day.
     */
    public ArrayList<TimetableEvent> allEvents;
    /**
     * Set only by replaceEvents; when false, rows hide their options icon.
     */
    public boolean editable;

    public TimeTableAdapter(Context context, OnEventClickedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static ArrayList<TimetableEvent> getAllEvents(TimeTableAdapter adapter) {
        return adapter.allEvents;
    }

    public static void setAllEvents(TimeTableAdapter adapter, ArrayList<TimetableEvent> events) {
        adapter.allEvents = events;
    }

    public static ArrayList<TimetableEvent> getEvents(TimeTableAdapter adapter) {
        return adapter.events;
    }

    /**
     * Replaces the shown list without notifying; the caller must call notifyDataSetChanged for the
     * rows to change.
     */
    public static void setEvents(TimeTableAdapter adapter, ArrayList<TimetableEvent> events) {
        adapter.events = events;
    }

    /**
     * A new day: its rows, and whether they can be edited.
     */
    public void replaceEvents(ArrayList<TimetableEvent> events, boolean editable) {
        // Kept by reference, not copied. The list must not be null, since getItemCount calls size
        // on it.
        this.events = events;
        // Cleared so the next search takes the new day as its full list instead of the previous
        // day's.
        this.allEvents = null;
        this.editable = editable;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new TimeTableFilter(this);
    }

    @Override
    public TimetableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimetableViewHolder(LayoutInflater.from(context).inflate(R.layout.item_timetable_event, parent, false));
    }

    @Override
    public void onBindViewHolder(TimetableViewHolder holder, int position) {
        TimetableEvent event = events.get(position);
        // Stored so the row's click, edit and delete handlers report the event bound now, not the
        // one the holder was first made for.
        holder.event = event;
        holder.tv_event_name.setText(event.getName());
        holder.tv_event_detail_1.setText(event.getDetail1());
        holder.tv_event_detail_2.setText(event.getDetail2());
        holder.iv_event_options.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Holders are reused, so the panel is closed on every bind; otherwise a row could show a
        // panel another row left open.
        holder.ll_event_options.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public interface OnEventClickedListener {
        void onEventClicked(TimetableEvent event);

        void onEventEdit(TimetableEvent event);

        void onEventDelete(TimetableEvent event);
    }

    public class TimetableViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_event_name;
        public TextView tv_event_detail_1;
        public TextView tv_event_detail_2;
        public View iv_event_options;
        public View ll_event_options;
        public TimetableEvent event;

        public TimetableViewHolder(View itemView) {
            super(itemView);
            // Fills the holder's fields through its view binding, which also wires the options,
            // edit and delete clicks.
            ButterKnife.bind(this, itemView);
            // Reads event at click time; before the first bind it is null.
            itemView.setOnClickListener(v -> listener.onEventClicked(event));
        }

        /**
         * Shows or hides the row's edit and delete.
         */
        public void onOptionsClicked() {
            // Flips between shown and hidden; any state other than VISIBLE, such as INVISIBLE,
            // counts as hidden and opens the panel.
            ll_event_options.setVisibility(ll_event_options.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        public void onEditClicked() {
            ll_event_options.setVisibility(View.GONE);
            listener.onEventEdit(event);
        }

        public void onDeleteClicked() {
            ll_event_options.setVisibility(View.GONE);
            listener.onEventDelete(event);
        }
    }
}
