package com.example.app.ui.common.picker.chapter;

/** The select button of the chapter picker. */
public interface ChapterSelectCallback {
    /**
     * Called on each tap of the select button; nothing is passed.
     */
    void onSelectClicked();
}
