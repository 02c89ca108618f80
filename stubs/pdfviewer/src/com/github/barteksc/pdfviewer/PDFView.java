/*
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc), which no registry serves, and
 * whose renderer (PdfiumAndroid) is native code for Android devices only. Only the members the app
 * calls: fromFile(File) and its Configurator (onLoad, onError, onPageError, onRender, load). It
 * reads the document's structure: a file that is no PDF reports onError; each page object ("/Type
 * /Page") that lacks its content stream reports onPageError; else onLoad and onRender get the
 * number of pages. It draws each page as a white sheet with its number; page content is not drawn.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])([^>]*)");

    private int pageCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPageCount() {
        return pageCount;
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.LTGRAY);
        int sheet = getWidth() * 4 / 3;
        // Sheets are drawn only down to the view's height, with no scrolling, while the library's
        // view scrolls through every page.
        for (int i = 0; i < pageCount && i * sheet < getHeight(); i++) {
            paint.setColor(Color.WHITE);
            canvas.drawRect(8, i * sheet + 8, getWidth() - 8, (i + 1) * sheet - 8, paint);
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(32);
            canvas.drawText(String.valueOf(i + 1), getWidth() / 2f, (i + 1) * sheet - 24, paint);
        }
    }

    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;
        private OnPageErrorListener onPageError;
        private OnRenderListener onRender;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRender = listener;
            return this;
        }

        /**
         * This reads and scans the file at once on the calling thread; the library decodes in the
         * background and calls back later.
         */
        public void load() {
            String text;
            try {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            } catch (IOException e) {
                fail(e);
                return;
            }
            if (!text.startsWith("%PDF-")) {
                fail(new IOException("File is not a PDF document"));
                return;
            }
            int pages = 0;
            Matcher m = PAGE.matcher(text);
            while (m.find()) {
                if (!m.group(1).contains("/Contents") && onPageError != null) {
                    onPageError.onPageError(pages, new IOException("Page " + (pages + 1) + " has no content"));
                }
                pages++;
            }
            pageCount = pages;
            invalidate();
            if (onLoad != null) {
                onLoad.loadComplete(pages);
            }
            if (onRender != null) {
                onRender.onInitiallyRendered(pages);
            }
        }

        private void fail(Throwable t) {
            if (onError != null) {
                onError.onError(t);
            }
        }
    }
}
