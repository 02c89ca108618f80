/*
 * Keeps placed strokes and labels in items in drawing order, and undone ones in undone for redo;
 * any new stroke or label clears undone. A stroke is built in stroke while the finger is down and
 * joins items on lift; a label lives in pending while typed and joins items on commitText. onDraw
 * paints image, items, then the live stroke and pending label, while getDoodleBitmap paints only
 * image and items into a copy. Touches are ignored until an image is set and are then routed by
 * mode.
 */
package com.xprep.library.doodling.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import doodle.ui.DoodleUtils;
import doodle.ui.DoodleVisibilityListener;
import ui.doodling.map.DoodleViewSwitchMaps;
import ui.drawing.model.TextLabel;

/**
 * The doodle canvas: an image with pen strokes and text labels over it. DRAW mode draws with the
 * finger, TEXT mode places the label being typed (drag it by touching it), NONE only shows.
 * Strokes and labels can be undone and redone; getDoodleBitmap flattens them onto the image.
 */
public class DoodleView extends View {

    public enum Mode { DRAW, TEXT, NONE }

    public enum Drawer { PEN }

    /** One stroke (path set) or one placed label (label set). */
    static class Item {
        /**
         * A stroke sets path and paint, a label sets label; drawItem tells them apart by path
         * being null. For a label, x is the horizontal centre and y the baseline.
         */
        Path path;
        Paint paint;
        TextLabel label;
        float x, y;
    }

    Mode mode = Mode.NONE;
    Drawer drawer = Drawer.PEN;
    int color = Color.RED;
    float fontSize = 80;
    Bitmap image;
    /**
     * Placed items in drawing order; undo takes from the end.
     */
    final ArrayList<Item> items = new ArrayList<>();
    /**
     * A stack: undo pushes onto it, redo pops its end. Example: draw A then B; two undos leave
     * items empty and undone [B, A]; redo restores A first.
     */
    final ArrayList<Item> undone = new ArrayList<>();
    /**
     * The stroke under the finger: drawn live, but added to items only on lift.
     */
    Item stroke;
    /** The label being typed in TEXT mode; placed by commitText. */
    Item pending;
    /**
     * True only while the gesture began with a touch on the pending label.
     */
    boolean dragging;
    float lastX, lastY;
    DoodleVisibilityListener visibilityListener;

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        // A pending label follows color changes; placed items keep the paint they were made with.
        if (pending != null) pending.label.getPaint().setColor(color);
        invalidate();
    }

    public void setFontSize(float size) {
        fontSize = size;
        // Size goes to both the label and its paint, since drawing measures with the paint.
        if (pending != null) {
            pending.label.setSize(size);
            pending.label.getPaint().setTextSize(size);
        }
        invalidate();
    }

    public void setVisibilityListener(DoodleVisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setImage(Bitmap image) {
        this.image = image;
        requestLayout();
        invalidate();
    }

    /** The text typed for the label; the label starts in the middle of the image. */
    public void setText(String text) {
        if (pending == null) {
            pending = new Item();
            pending.label = new TextLabel();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setTextSize(fontSize);
            pending.label.setPaint(paint);
            pending.label.setSize(fontSize);
            // The centre is taken from the view's size at the first keystroke; the label stays
            // there until dragged.
            pending.x = getWidth() / 2f;
            pending.y = getHeight() / 2f;
        }
        pending.label.setText(text);
        // Empty text disables the label, so onDraw hides it and commitText drops it.
        pending.label.setEnabled(!text.isEmpty());
        invalidate();
    }

    /** Places the typed label on the image (an empty one is dropped). */
    public void commitText() {
        if (pending != null && pending.label.isEnabled()) {
            items.add(pending);
            // Placing a new item ends the redo history.
            undone.clear();
        }
        // Cleared even when the label is dropped, so the next keystroke starts a fresh label in
        // the centre.
        pending = null;
        invalidate();
    }

    public boolean undo() {
        // Returns false when there is nothing to undo; the activity's buttons ignore the result.
        if (items.isEmpty()) return false;
        undone.add(items.remove(items.size() - 1));
        invalidate();
        return true;
    }

    public boolean redo() {
        if (undone.isEmpty()) return false;
        items.add(undone.remove(undone.size() - 1));
        invalidate();
        return true;
    }

    /** A copy of the image with every stroke and placed label drawn on it. */
    public Bitmap getDoodleBitmap() {
        // Needs an image set. A mutable ARGB_8888 copy leaves the shown image untouched; the live
        // stroke and the pending label are not included.
        Bitmap out = image.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        for (Item item : items) drawItem(canvas, item);
        return out;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an image the view takes the bitmap's exact pixel size, ignoring the parent's
        // limits; without one the default measuring applies.
        if (image == null) super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        else setMeasuredDimension(image.getWidth(), image.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null) canvas.drawBitmap(image, 0, 0, null);
        for (Item item : items) drawItem(canvas, item);
        if (stroke != null) drawItem(canvas, stroke);
        if (pending != null && pending.label.isEnabled()) drawItem(canvas, pending);
    }

    static void drawItem(Canvas canvas, Item item) {
        // A label is centred on x by shifting it left by half its width, with y as the baseline.
        if (item.path != null) canvas.drawPath(item.path, item.paint);
        else canvas.drawText(item.label.getText(), item.x - item.label.getTextWidth() / 2f, item.y, item.label.getPaint());
    }

    Paint newStrokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The map entry for the drawer's ordinal picks the case; case 1 gives an 8 px pen with
        // round cap and join, and any other value leaves Paint's default width.
        switch (DoodleViewSwitchMaps.DRAWER_SWITCH_MAP[drawer.ordinal()]) {
            case 1:
                paint.setStrokeWidth(8);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                break;
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an image every touch is declined.
        if (image == null) return false;
        // The map entry for the mode's ordinal picks the case: 1 routes to drawing, 2 to label
        // dragging, anything else declines the touch.
        switch (DoodleViewSwitchMaps.MODE_SWITCH_MAP[mode.ordinal()]) {
            case 1:
                return drawTouch(event);
            case 2:
                return textTouch(event);
            default:
                return false;
        }
    }

    boolean drawTouch(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new Item();
                stroke.path = new Path();
                stroke.paint = newStrokePaint();
                stroke.path.moveTo(x, y);
                // The toolbar is hidden while a stroke is drawn and shown again on lift or cancel.
                if (visibilityListener != null) visibilityListener.onVisibilityChanged(false);
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null) stroke.path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is treated as lift, so the stroke is kept.
            case MotionEvent.ACTION_CANCEL:
                if (stroke != null) {
                    stroke.path.lineTo(x, y);
                    items.add(stroke);
                    undone.clear();
                    stroke = null;
                }
                if (visibilityListener != null) visibilityListener.onVisibilityChanged(true);
                break;
        }
        // Every event repaints so the live stroke follows the finger.
        invalidate();
        return true;
    }

    /** A touch on the label drags it; a touch elsewhere does nothing. */
    boolean textTouch(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false declines the gesture, so its later MOVE events are not delivered
                // here.
                if (pending == null || !pending.label.isEnabled()) return false;
                float half = pending.label.getTextWidth() / 2f;
                // The hit box spans the label's width around x, from its text height above the
                // baseline down to the baseline.
                dragging = DoodleUtils.isPointInRect(x, y, pending.x - half, pending.x + half,
                        pending.y - pending.label.getTextHeight(), pending.y);
                lastX = x;
                lastY = y;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Moves by the change since the last event, so the label keeps its offset from
                    // the finger.
                    pending.x += x - lastX;
                    pending.y += y - lastY;
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return dragging;
            default:
                // Up, cancel and every other action end a drag.
                dragging = false;
                return true;
        }
    }
}
