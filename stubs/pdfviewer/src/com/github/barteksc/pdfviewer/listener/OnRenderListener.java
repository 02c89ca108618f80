/*
 * Stand-in for android-pdf-viewer (com.github.barteksc), which no registry serves: the listener
 * interface of the same name, with the member the app calls. Called with the first pages are shown.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
