/*
 * Lists the chapters for the subject id in its arguments, loaded by the presenter and shown
 * through showChapters, with the single choice kept in the NameId items themselves. The select
 * button is routed to a ChapterSelectListener built around this fragment; the static accessors let
 * it read the adapter's choice, store it in selectedChapter, read the test from the arguments and
 * reach the host as OnChapterSelectedListener. The hosting activity must implement that interface,
 * since onViewReady casts it.
 */
package co.valmera.app.ui.tutor.createtest.selectchapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.base.TestBaseModel;

import app.constants.ErrorLogger;
import app.home.ui.BaseFragment;
import app.tutor.createtest.selectchapter.mvp.ChapterSelectListener;
import app.tutor.createtest.selectchapter.mvp.SelectChapterMvpPresenter;
import app.tutor.createtest.selectchapter.mvp.SelectChapterView;

import com.example.app.ui.common.picker.chapter.ChapterSelectCallback;

import java.util.ArrayList;

import javax.inject.Inject;

/** An online test's chapter: the chapters of the batch's subject, one chosen with the select button. */
public class SelectChapterFragment extends BaseFragment implements SelectChapterView {

    @Inject
    public SelectChapterMvpPresenter<SelectChapterView> presenter;

    public RecyclerView rv_chapters;
    public ChaptersAdapter adapter = new ChaptersAdapter();
    /**
     * Written only through setSelectedChapter; null until then.
     */
    public NameId selectedChapter;
    /**
     * The test given to newInstance, read back from the arguments when the view is ready.
     */
    public TestBaseModel testModel;
    public OnChapterSelectedListener listener;

    /** Told of the chosen chapter and of the test that now carries it. */
    public interface OnChapterSelectedListener {
        void onChapterSelected(NameId chapter);

        /**
         * Lets the host replace its test with the one this step passes back.
         */
        void updateTestModel(TestBaseModel test);
    }

    public static SelectChapterFragment newInstance(int subjectId, TestBaseModel test) {
        SelectChapterFragment fragment = new SelectChapterFragment();
        Bundle args = new Bundle();
        args.putInt("param_subject_id", subjectId);
        // The test travels as a Parcelable, so TestBaseModel has to implement it.
        args.putParcelable("param_test", test);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_chapter, container, false);
        rv_chapters = root.findViewById(R.id.rv_chapters);
        createComponent().injectSelectChapterFragment(this);
        presenter.setView(this);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        // A host that does not implement the interface fails here with a ClassCastException.
        listener = (OnChapterSelectedListener) getActivity();
        testModel = getArguments().getParcelable("param_test");
        rv_chapters.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_chapters.setAdapter(adapter);
        // The listener is given this fragment and reaches its adapter, choice, test and host
        // through the static accessors below.
        ChapterSelectCallback callback = new ChapterSelectListener(this);
        view.findViewById(R.id.b_select).setOnClickListener(v -> callback.onSelectClicked());
        // Results arrive in showChapters; until then the adapter's empty list is shown.
        presenter.loadChapters(getArguments().getInt("param_subject_id"));
    }

    @Override
    public void showChapters(ArrayList<NameId> list) {
        // The list is taken as it is, and the selection flags inside its items become the
        // adapter's state.
        adapter.chapters = list;
        adapter.notifyDataSetChanged();
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static counterparts of the public fields, each working on the fragment passed in.
     */
    public static ChaptersAdapter getAdapter(SelectChapterFragment fragment) {
        return fragment.adapter;
    }

    public static NameId getSelectedChapter(SelectChapterFragment fragment) {
        return fragment.selectedChapter;
    }

    public static void setSelectedChapter(SelectChapterFragment fragment, NameId chapter) {
        fragment.selectedChapter = chapter;
    }

    public static TestBaseModel getTestModel(SelectChapterFragment fragment) {
        return fragment.testModel;
    }

    public static OnChapterSelectedListener getListener(SelectChapterFragment fragment) {
        return fragment.listener;
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    /** The chapters, one of which can be chosen (tapping it again leaves none chosen). */
    public static class ChaptersAdapter extends RecyclerView.Adapter<ChaptersAdapter.ChapterViewHolder> {

        public ArrayList<NameId> chapters = new ArrayList<>();

        /**
         * Returns the first item flagged as selected, or null when none is; the click handler
         * keeps at most one flagged.
         */
        public NameId getSelectedItem() {
            for (NameId chapter : chapters) {
                if (chapter.isSelected()) {
                    return chapter;
                }
            }
            return null;
        }

        @Override
        public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_single, parent, false));
        }

        @Override
        public void onBindViewHolder(ChapterViewHolder holder, int position) {
            NameId chapter = chapters.get(position);
            holder.tv_name.setText(chapter.getName());
            // A filled green circle marks the chosen chapter, a gray-outlined white one the rest.
            holder.rl_selected.setBackground(ErrorLogger.getDrawable(chapter.isSelected()
                    ? R.drawable.shape_circle_filled_green : R.drawable.shape_circle_filled_white_gray_outline, holder.itemView.getContext()));
            holder.itemView.setOnClickListener(v -> {
                // The new state is read before every flag is cleared, so tapping the chosen
                // chapter deselects it: with A chosen, a tap on A gives select = false, all flags
                // are cleared, and A stays false.
                boolean select = !chapter.isSelected();
                for (NameId other : chapters) {
                    other.setIsSelected(false);
                }
                chapter.setIsSelected(select);
                // The whole list is refreshed because the previously chosen row may be anywhere.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }

        public static class ChapterViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_name;
            public View rl_selected;

            public ChapterViewHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                rl_selected = itemView.findViewById(R.id.rl_selected);
            }
        }
    }
}
