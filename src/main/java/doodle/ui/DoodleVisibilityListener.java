/*
 * Single-method callback for a boolean visibility change, implemented by
 * ToolbarVisibilityListener.
 */
package doodle.ui;

public interface DoodleVisibilityListener
{
    void onVisibilityChanged(boolean visibility);
}
