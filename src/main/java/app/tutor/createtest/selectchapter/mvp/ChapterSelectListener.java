/*
 * Handles the select action of a chapter picker for a SelectChapterFragment, reaching into the
 * fragment through its static accessors. With nothing selected it only shows a toast.
 */
package app.tutor.createtest.selectchapter.mvp;

import co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment;

import com.example.app.ui.common.picker.chapter.ChapterSelectCallback;

public class ChapterSelectListener implements ChapterSelectCallback {
    public final SelectChapterFragment fragment;

    public ChapterSelectListener(SelectChapterFragment fragment) {
        this.fragment = fragment;
    }

    // Stores the chosen chapter on the test and hands both on to the fragment's listener.
    @Override
    public void onSelectClicked() {
        if (SelectChapterFragment.getAdapter(fragment).getSelectedItem() == null) {
            fragment.showToast("Select Chapter !!");
        } else {
            // The chapter is stored first because the next lines read it back through
            // getSelectedChapter to copy its id and name into the test model.
            SelectChapterFragment.setSelectedChapter(fragment, SelectChapterFragment.getAdapter(fragment).getSelectedItem());
            SelectChapterFragment.getTestModel(fragment).setChapterId(SelectChapterFragment.getSelectedChapter(fragment).getItemId());
            SelectChapterFragment.getTestModel(fragment).setChapterName(SelectChapterFragment.getSelectedChapter(fragment).getItemName());
            // The listener hears of the chapter before it gets the updated test model.
            SelectChapterFragment.getListener(fragment).onChapterSelected(SelectChapterFragment.getSelectedChapter(fragment));
            SelectChapterFragment.getListener(fragment).updateTestModel(SelectChapterFragment.getTestModel(fragment));
        }
    }
}
