/*
 * Callback with a single no-argument method, fired on close.
 */
package license.check;

public interface CloseListener {
    void onClose();
}
