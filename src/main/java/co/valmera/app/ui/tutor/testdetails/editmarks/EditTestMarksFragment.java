/*
 * Builds its working list of marks from the host TestPerformanceActivity's batchTest and stats, so
 * it must be shown only after stats have arrived. Two adapters drive the screen.
 * TestSectionsAdapter holds the sections list, and StudentMarksAdapter binds one row per student,
 * showing either a single marks field or a nested SectionsMarksAdapter. toggleSections flips
 * sectionsOn and rebinds every row. On done, the entries are checked, totalled and handed to the
 * activity's saveMarks.
 */
package co.valmera.app.ui.tutor.testdetails.editmarks;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.data.model.tests.stats.BatchStats;
import co.valmera.app.data.model.tests.stats.StudentMarks;
import co.valmera.app.data.model.tests.student.StudentTestStats;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity;

import app.home.ui.BaseFragment;
import app.injection.testperformance.SectionsMarksAdapter;
import app.injection.testperformance.TestSectionsAdapter;
import app.tutor.testdetails.editmarks.EditMarksCheckedListener;
import app.tutor.testdetails.editmarks.EditTestMarksPresenter;
import app.tutor.testdetails.editmarks.EditTestMarksView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The tutor's marks entry of a test: the max marks and each student's marks, or, with sections
 * switched on, the sections (name and max marks, at least two) and each student's marks in each.
 */
public class EditTestMarksFragment extends BaseFragment implements EditTestMarksView, TestSectionsAdapter.TestSectionsListener, SectionsMarksAdapter.SectionsMarksListener {

    @Inject
    public EditTestMarksPresenter<EditTestMarksView> presenter;

    public EditText et_max_marks;
    public CompoundButton sw_sections;
    public View ll_sections;
    public RecyclerView rv_sections;
    public RecyclerView rv_student_marks;
    public CheckBox cb_send_sms;
    public TextView tv_total_marks;

    public TestSectionsAdapter sectionsAdapter;
    public StudentMarksAdapter marksAdapter;
    /**
     * Read on every bind to choose which marks field a row shows; toggleSections keeps it in step.
     */
    public boolean sectionsOn;
    /**
     * Holds the very StudentMarks objects from the activity's stats, so edits here change those
     * objects too.
     */
    public ArrayList<StudentMarks> studentMarks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_test_marks, container, false);
        setUnbinder(new EditTestMarksFragment_ViewBinding(this, root));
        createComponent().injectEditTestMarksFragment(this);
        presenter.setView(this);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        TestPerformanceActivity activity = (TestPerformanceActivity) getActivity();
        presenter.setTestBaseModel(activity.batchTest);
        BatchStats stats = activity.stats;
        for (StudentMarks m : stats.getStudentMarks()) {
            studentMarks.add(m);
        }
        // A new list, so sections added on this screen do not change the stats' own list.
        ArrayList<TestSections> sections = new ArrayList<>(stats.getSections());
        sectionsAdapter = new TestSectionsAdapter(getActivity(), sections, sections.isEmpty(), false, this);
        rv_sections.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_sections.setAdapter(sectionsAdapter);
        marksAdapter = new StudentMarksAdapter();
        rv_student_marks.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_student_marks.setAdapter(marksAdapter);
        // Max marks of -1 mean no marks yet, so the field is left empty for entry.
        if (stats.getMaxMarks() != -1) {
            et_max_marks.setText(String.valueOf(stats.getMaxMarks()));
        }
        // Sections show at first exactly when the saved test already has some; animate is false
        // for this first layout.
        toggleSections(this, false, !sections.isEmpty());
        // Set before the listener is attached, so this initial tick does not fire it.
        sw_sections.setChecked(!sections.isEmpty());
        sw_sections.setOnCheckedChangeListener(new EditMarksCheckedListener(this));
    }

    /** Shows the sections (and marks by section) or the single max and marks. */
    public static void toggleSections(EditTestMarksFragment fragment, boolean animate, boolean show) {
        fragment.sectionsOn = show;
        fragment.ll_sections.setVisibility(show ? View.VISIBLE : View.GONE);
        // With sections on, the max is the sections' total, so the single max field is disabled.
        fragment.et_max_marks.setEnabled(!show);
        // Every row rebinds to swap between single marks and marks by section.
        fragment.marksAdapter.notifyDataSetChanged();
    }

    public static TestSectionsAdapter getSectionsAdapter(EditTestMarksFragment fragment) {
        return fragment.sectionsAdapter;
    }

    public void onAddSectionClicked() {
        sectionsAdapter.addSection();
        // Refreshes the total and the rows, so each student gets an entry for the new section.
        onSectionsChanged();
    }

    /** Options: the saved sections can be changed. */
    public void onEditMarksOptionClicked() {
        PopupMenu menu = new PopupMenu(getActivity(), getView().findViewById(R.id.iv_options));
        menu.getMenu().add(R.string.test_edit_sections);
        menu.setOnMenuItemClickListener(item -> {
            sectionsAdapter.setEditable(true);
            return true;
        });
        menu.show();
    }

    /** The max marks are the sections' total while sections are on. */
    @Override
    public void onSectionsChanged() {
        int total = 0;
        for (TestSections section : sectionsAdapter.getSectionsList()) {
            // Negative max marks count as 0 here. For example, sections of 40, 60 and -5 show a
            // total of 100.
            total += Math.max(section.getMaxMarks(), 0);
        }
        tv_total_marks.setText(getString(R.string.test_sections_total, total));
        // RecyclerView rejects change notifications while it computes a layout, so during a layout
        // only the total text is updated.
        if (rv_student_marks.isComputingLayout()) {
            return;
        }
        marksAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMarksChanged() {
    }

    public void onEditMarksDoneClicked() {
        TestPerformanceActivity activity = (TestPerformanceActivity) getActivity();
        boolean sms = cb_send_sms.isChecked();
        if (sectionsOn) {
            ArrayList<TestSections> sections = sectionsAdapter.getSectionsList();
            // Fewer than two sections gives a toast and nothing is saved.
            if (sections.size() < 2) {
                showToast(getString(R.string.test_two_sections));
                return;
            }
            if (!sectionsAdapter.allSectionsValid()) {
                showToast(getString(R.string.test_fill_sections));
                return;
            }
            // The max sent is the plain sum of the sections' max marks, for example 40 + 60 = 100.
            int max = 0;
            for (TestSections section : sections) {
                max += section.getMaxMarks();
            }
            for (StudentMarks m : studentMarks) {
                // sectionsOf first aligns the student's entries with the current sections.
                ArrayList<TestSections> own = sectionsOf(m);
                // Stays null when no section has a score, which leaves the student absent. For
                // example, 12 and blank give 12.0, while two blanks give null.
                Double total = null;
                for (TestSections s : own) {
                    if (s.getScoredMarks() != null) {
                        total = (total == null ? 0 : total) + s.getScoredMarks();
                    }
                }
                m.setMarks(total);
            }
            // Passing the sections sends the activity down its two-step save.
            activity.saveMarks(studentMarks, max, sections, sms);
            return;
        }
        String maxText = et_max_marks.getText().toString().trim();
        if (TextUtils.isEmpty(maxText)) {
            showToast(getString(R.string.test_enter_max_marks));
            return;
        }
        // The max is parsed as a whole number.
        int max = Integer.parseInt(maxText);
        for (StudentMarks m : studentMarks) {
            // Absent students (null) pass, but any score above the max stops the save with a
            // toast.
            if (m.getMarks() != null && m.getMarks() > max) {
                showToast("Marks cannot be greater than total(max) marks !!");
                return;
            }
        }
        // Null sections make the activity upload or edit single marks.
        activity.saveMarks(studentMarks, max, null, sms);
    }

    /** A student's marks by section, kept in line with the sections (names, max marks, order). */
    public ArrayList<TestSections> sectionsOf(StudentMarks m) {
        if (m.sections == null) {
            m.sections = new ArrayList<>();
        }
        ArrayList<TestSections> sections = sectionsAdapter.getSectionsList();
        // Entries beyond the current section count are dropped from the end; for example, three
        // entries against two sections leaves two.
        while (m.sections.size() > sections.size()) {
            m.sections.remove(m.sections.size() - 1);
        }
        for (int i = 0; i < sections.size(); i++) {
            // A missing entry is appended, so index i always exists before it is filled.
            if (i == m.sections.size()) {
                m.sections.add(new TestSections());
            }
            // Only id, name and max are copied over. Each entry's scored marks are kept, so they
            // stay with the section at the same position.
            m.sections.get(i).id = sections.get(i).getId();
            m.sections.get(i).setSectionName(sections.get(i).getSectionName());
            m.sections.get(i).setMaxMarks(sections.get(i).getMaxMarks());
        }
        return m.sections;
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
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
        presenter.onDetach();
        super.onDestroyView();
    }

    /** A row per student: the marks, or the marks in each section. */
    public class StudentMarksAdapter extends RecyclerView.Adapter<StudentMarksAdapter.MarksViewHolder> {

        @Override
        public MarksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MarksViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_marks, parent, false));
        }

        @Override
        public void onBindViewHolder(MarksViewHolder holder, int position) {
            StudentMarks m = studentMarks.get(position);
            // Cleared before setText, which fires the watcher, so the text of the row being bound
            // is not written into the previously bound student.
            holder.student = null;
            holder.tv_name.setText(m.getName());
            holder.et_student_marks.setVisibility(sectionsOn ? View.GONE : View.VISIBLE);
            holder.rv_section_marks.setVisibility(sectionsOn ? View.VISIBLE : View.GONE);
            // Null marks show as empty, matching the watcher's rule that empty means absent.
            holder.et_student_marks.setText(m.getMarks() == null ? "" : String.valueOf(m.getMarks()));
            if (sectionsOn) {
                // A new nested adapter on each bind, built on this student's aligned section
                // entries.
                holder.rv_section_marks.setAdapter(new SectionsMarksAdapter(getActivity(), sectionsOf(m), EditTestMarksFragment.this));
            }
            // Set last, so only edits made after binding reach this student.
            holder.student = m;
        }

        @Override
        public int getItemCount() {
            return studentMarks.size();
        }

        /**
         * Each holder is its own text watcher, added once in the constructor and kept across
         * rebinds; it writes to whichever student is currently bound.
         */
        public class MarksViewHolder extends RecyclerView.ViewHolder implements TextWatcher {
            public TextView tv_name;
            public EditText et_student_marks;
            public RecyclerView rv_section_marks;
            public StudentMarks student;

            public MarksViewHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                et_student_marks = itemView.findViewById(R.id.et_student_marks);
                rv_section_marks = itemView.findViewById(R.id.rv_section_marks);
                rv_section_marks.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                et_student_marks.addTextChangedListener(this);
            }

            /** Empty is no marks (absent). */
            @Override
            public void afterTextChanged(Editable input) {
                if (student == null) {
                    return;
                }
                try {
                    student.setMarks(TextUtils.isEmpty(input) ? null : Double.parseDouble(input.toString()));
                } catch (NumberFormatException e) {
                    // Text that cannot be parsed, such as ".", leaves the student with no marks.
                    student.setMarks(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        }
    }
}
