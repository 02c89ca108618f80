/*
 * Stand-in for android-pdf-viewer (com.github.barteksc), which no registry serves: the listener
 * interface of the same name, with the member the app calls. Called with a load error (the file is no PDF or cannot be read).
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
