/*
 * Shows one row per weekday for the timing form: it starts from a blank week and overlays any days
 * passed in. The days list is the state shared with the hosting activity. The adapter is built on
 * the same list that getDays returns and hasTimings checks, so what the rows show is what gets
 * saved.
 */
package co.valmera.app.ui.tutor.createbatch.batchtiming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.days.Day;

import app.home.ui.BaseFragment;
import app.ui.batchtiming.di.BatchTimingMvpPresenter;
import app.ui.batchtiming.di.BatchTimingMvpView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The weekly timings of a batch: the seven days with their times (given ones ticked).
 */
public class BatchTimingFragment extends BaseFragment implements BatchTimingMvpView {

    @Inject
    public BatchTimingMvpPresenter<BatchTimingMvpView> presenter;

    public RecyclerView rv_days;
    /**
     * Null until onViewReady runs, so getDays and hasTimings need the view to exist first.
     */
    public ArrayList<Day> days;
    public DaysAdapter adapter;

    public static BatchTimingFragment newInstance(ArrayList<Day> days) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("param_days", days);
        BatchTimingFragment fragment = new BatchTimingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_batch_timing, container, false);
        rv_days = view.findViewById(R.id.rv_days);
        createComponent().injectBatchTimingFragment(this);
        presenter.setView(this);
        return view;
    }

    @Override
    public void onViewReady(View view) {
        // A given Day replaces the blank entry at the index equal to its day number, so that
        // number must be a valid index into the blank week, or set throws.
        days = Day.getDaysList(false);
        ArrayList<Day> given = getArguments() != null ? getArguments().getParcelableArrayList("param_days") : null;
        if (given != null) {
            for (Day day : given)
                days.set(day.getDayNumber(), day);
        }
        adapter = new DaysAdapter(days);
        rv_days.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_days.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    public ArrayList<Day> getDays() {
        return days;
    }

    /** True when some day is ticked and every ticked day has both times. */
    public boolean hasTimings() {
        // any stays false when no day is ticked, so an empty week fails; for example, Monday
        // ticked with both times and Tuesday ticked with only a start time gives false at Tuesday.
        boolean any = false;
        for (Day day : days) {
            if (!day.isSelected())
                continue;
            if (day.getDayStartTime() == null || day.getDayEndTime() == null)
                return false;
            any = true;
        }
        return any;
    }
}
