/*
 * Stand-in for android-pdf-viewer (com.github.barteksc), which no registry serves: the listener
 * interface of the same name, with the member the app calls. Called with the document is open, with its number of pages.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
