/*
 * Stand-in for android-pdf-viewer (com.github.barteksc), which no registry serves: the listener
 * interface of the same name, with the member the app calls. Called with a page that could not be read.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
