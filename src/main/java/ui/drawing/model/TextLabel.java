/*
 * Holds a text string together with its paint, scales, enabled flag and size, and measures the
 * text's pixel bounds through the paint.
 */
package ui.drawing.model;

import android.graphics.Paint;
import android.graphics.Rect;

public class TextLabel {

    public String text;
    public float scaleX;
    public float scaleY;
    public Paint paint;
    public boolean enabled;
    public float size;

    /**
     * Starts with empty text, zero scales, disabled and size 32. The paint stays null, so setPaint
     * must be called before getTextHeight or getTextWidth, which both dereference it.
     */
    public TextLabel() {
        setText("");
        setScaleX(0);
        setScaleY(0);
        setEnabled(false);
        setSize(32f);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Paint getPaint() {
        return paint;
    }

    public String getText() {
        return text;
    }

    /**
     * Creates a fresh Rect on each call and measures the whole string. The height is bottom minus
     * top of the glyph bounds.
     */
    public int getTextHeight() {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * Recomputes the bounds instead of sharing them with getTextHeight, so calling both measures
     * the text twice.
     */
    public int getTextWidth() {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    /**
     * Only stores the value; the measuring methods use the paint's own settings.
     */
    public void setSize(float size) {
        this.size = size;
    }
}
