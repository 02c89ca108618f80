/*
 * Lists every student's marks for one test and re-sorts that list on demand. The test, its marks
 * and its maximum come from the hosting TestPerformanceActivity when the view is ready. They are
 * copied into rows, which an inline adapter reads directly. Each sort handler flips its own
 * direction flag, reorders rows in place and asks the adapter to redraw everything. The presenter
 * is only used here to format the test's start time. It is attached in onCreateView and detached
 * in onDestroyView.
 */
package co.valmera.app.ui.tutor.testdetails.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.tests.stats.BatchStats;
import co.valmera.app.data.model.tests.stats.StudentMarks;
import co.valmera.app.data.model.tests.student.StudentTestStats;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity;

import app.home.ui.BaseFragment;
import app.tutor.testdetails.editmarks.EditTestMarksPresenter;
import app.tutor.testdetails.editmarks.EditTestMarksView;

import java.util.ArrayList;
import java.util.Comparator;

import javax.inject.Inject;

/** Each student's marks in the test (or absent), sorted by name or by marks, each way in turn. */
public class TestStatsFragment extends BaseFragment implements EditTestMarksView {

    /**
     * Injected in onCreateView and given this fragment as its view before onViewReady can use it.
     */
    @Inject
    public EditTestMarksPresenter<EditTestMarksView> presenter;

    public RecyclerView rv_stats;
    public TextView tv_sort_names;
    public TextView tv_sort_marks;

    /**
     * The adapter reads this list by position, so any reorder must be followed by a
     * data-set-changed notice.
     */
    public ArrayList<StudentMarks> rows = new ArrayList<>();
    /**
     * Denominator printed after each student's marks, e.g. 7.5 of 10 shows as "7.5/10".
     */
    public int maxMarks;
    /**
     * Both flags start false, so the first name click sorts A to Z and the first marks click sorts
     * highest first; each later click reverses.
     */
    public boolean namesAscending;
    public boolean marksDescending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_test_stats, container, false);
        setUnbinder(new TestStatsFragment_ViewBinding(this, root));
        createComponent().injectTestStatsFragment(this);
        presenter.setView(this);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        // The host must be a TestPerformanceActivity whose batchTest and stats are already set, or
        // this cast or the next reads fail.
        TestPerformanceActivity activity = (TestPerformanceActivity) getActivity();
        presenter.setTestBaseModel(activity.batchTest);
        BatchStats stats = activity.stats;
        maxMarks = stats.getMaxMarks();
        // Sorting happens on this copy, so the activity's own list keeps its order.
        rows = new ArrayList<>(stats.getStudentMarks());
        TextView time = view.findViewById(R.id.tv_test_time);
        // With no start time the label keeps whatever the layout gives it.
        if (activity.batchTest.getStartTime() != null) {
            time.setText(presenter.formatTestTime(activity.batchTest.getStartTime()));
        }
        rv_stats.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_stats.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_row_two_texts, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // A null mark means the student was absent and shows the absent text instead of a
                // score; Locale.US keeps the decimal point a dot.
                StudentMarks m = rows.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_first)).setText(m.getName());
                ((TextView) holder.itemView.findViewById(R.id.tv_second)).setText(m.getMarks() == null
                        ? getString(R.string.test_absent) : String.format(java.util.Locale.US, "%.1f/%d", m.getMarks(), maxMarks));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
    }

    public void onNamesSortClicked() {
        namesAscending = !namesAscending;
        // Lowercasing the names makes the order ignore case, so "adam" and "Ben" sort as a, b.
        Comparator<StudentMarks> byName = Comparator.comparing(m -> m.getName().toLowerCase());
        rows.sort(namesAscending ? byName : byName.reversed());
        rv_stats.getAdapter().notifyDataSetChanged();
    }

    /** Highest first (then lowest first); absent students last either way. */
    public void onMarksSortClicked() {
        marksDescending = !marksDescending;
        // nullsLast wraps either direction, so absent students stay at the bottom both ways: marks
        // [5, absent, 9] become [9, 5, absent] on the first click and [5, 9, absent] on the next.
        rows.sort(Comparator.comparing(StudentMarks::getMarks,
                Comparator.nullsLast(marksDescending ? Comparator.<Double>reverseOrder() : Comparator.<Double>naturalOrder())));
        rv_stats.getAdapter().notifyDataSetChanged();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void showStudentTestStats(StudentTestStats studentTestStats) {
    }

    @Override
    public void onDestroyView() {
        // Detaching before the view goes away keeps the presenter from calling back into a
        // destroyed view.
        presenter.onDetach();
        super.onDestroyView();
    }
}
