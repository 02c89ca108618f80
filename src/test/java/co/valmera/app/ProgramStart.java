/*
 * Runs the launcher under Robolectric while the backend stub serves the API, and prints a text
 * outline of the screen it shows. describe walks the view tree depth first, so the printed lines
 * follow the layout's order. The test passes only if the launched activity is CheckUserActivity.
 */
package co.valmera.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/**
 * The start command (see README): the app in its Android host with the backend stand-in on
 * 127.0.0.1, the launcher opened as Android opens it, and what its screen shows printed.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    @Test
    public void start() {
        BackendStub backend = TestSupport.startBackend();
        try {
            Activity screen = TestSupport.launch().get();
            StringBuilder shown = new StringBuilder();
            describe(screen.getWindow().getDecorView(), shown);
            System.out.println("Program started: " + screen.getClass().getSimpleName()
                    + " (API at " + backend.url() + ")\n" + shown);
            assertEquals("co.valmera.app.ui.common.checkUser.CheckUserActivity", screen.getClass().getName());
        } finally {
            // The stub is stopped in finally, so a failed launch or assertion still shuts it down.
            backend.stop();
        }
    }

    static void describe(View view, StringBuilder out) {
        // An invisible or gone view is skipped together with all of its children, because the
        // recursion below is never reached for it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The AppCompat prefix is dropped from the class name, so an AppCompatTextView prints
            // as [TextView] and an AppCompatEditText as [EditText].
            String kind = view.getClass().getSimpleName().replace("AppCompat", "");
            out.append("  [").append(kind).append("] ").append(text.getText());
            // The hint is printed only when the text is empty, so an empty input field still shows
            // what it asks for, e.g. "[EditText] (hint: ...)".
            if (text.getText().length() == 0 && text.getHint() != null) {
                out.append("(hint: ").append(text.getHint()).append(')');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, which is the order of the lines in the printed
            // outline.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
