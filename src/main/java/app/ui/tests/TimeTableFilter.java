/*
 * Filters the timetable adapter's events by a search text, matched without regard to case against
 * each event's name and two detail fields. The first time it runs, performFiltering saves the
 * adapter's current events as the full list. On every run it collects matches from that saved full
 * list. publishResults then replaces the adapter's shown events with the matches and refreshes the
 * view.
 */
package app.ui.tests;

import android.widget.Filter;

import co.valmera.app.data.model.timetable.TimetableEvent;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableAdapter;

import app.constants.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeTableFilter extends Filter {

    public final TimeTableAdapter adapter;

    public TimeTableFilter(TimeTableAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Android's Filter runs this method off the main thread and then passes its result to
     * publishResults on the main thread.
     */
    @Override
    public FilterResults performFiltering(CharSequence constraint){
        FilterResults filterResults = new FilterResults();
        List<TimetableEvent> filteredList = new ArrayList<>();

        // keep the unfiltered list the first time a filter runs
        if (TimeTableAdapter.getAllEvents(adapter) == null) {
            TimeTableAdapter.setAllEvents(adapter, TimeTableAdapter.getEvents(adapter));
        }

        // A null constraint leaves values null, so publishResults changes nothing and the list
        // already shown stays as it is.
        if (constraint != null) {
            if (TimeTableAdapter.getAllEvents(adapter) != null && TimeTableAdapter.getAllEvents(adapter).size() > 0) {
                for (TimetableEvent eventModel : (ArrayList<TimetableEvent>) TimeTableAdapter.getAllEvents(adapter)) {

                    boolean isContainsName = CommonUtils.containsIgnoreCase(eventModel.getName(), String.valueOf(constraint));
                    boolean isContainsDetail1 = CommonUtils.containsIgnoreCase(eventModel.getDetail1(), String.valueOf(constraint));
                    boolean isContainsDetail2 = CommonUtils.containsIgnoreCase(eventModel.getDetail2(), String.valueOf(constraint));

                    // Example: with the text math, an event named Maths test is kept, and so is an
                    // event whose second detail contains MATH.
                    if (isContainsName || isContainsDetail1 || isContainsDetail2) {
                        filteredList.add(eventModel);
                    }
                }
            }
            filterResults.values = filteredList;
        }

        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        if (results.values != null) {
            TimeTableAdapter.setEvents(adapter, (ArrayList<TimetableEvent>) results.values);
            adapter.notifyDataSetChanged();
        }
    }
}
