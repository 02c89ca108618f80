/*
 * Pairs a ShapeDrawable with a visibility flag; the flag starts false, and the shape stays null
 * until setShape is called.
 */
package ui.drawing.model;

import android.graphics.drawable.ShapeDrawable;

public class ShapeHolder {
    public ShapeDrawable shape;
    public boolean visible = false;

    public ShapeDrawable getShape() {
        return shape;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setShape(ShapeDrawable shape) {
        this.shape = shape;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
