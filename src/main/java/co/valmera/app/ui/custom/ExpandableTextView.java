/*
 * Keeps the full text in originalText and shows either a trimmed copy or all of it. Every setText
 * call and every toggle recompute what is shown from that stored text, so the collapsed state
 * carries over to new text.
 */
package co.valmera.app.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows at most trimLength characters of its text (followed by "...") while
 * collapsed, and the whole text once expanded; toggle() switches between the two.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int DEFAULT_TRIM_LENGTH = 150;

    private CharSequence originalText;
    private boolean collapsed = true;
    private int trimLength = DEFAULT_TRIM_LENGTH;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The full text is stored first, because shownText reads it.
        originalText = text;
        super.setText(shownText(), type);
    }

    private CharSequence shownText() {
        // With 200 characters and trimLength 150, the first 150 plus "..." are shown, 153 in all;
        // exactly 150 characters show whole; a trimLength of zero or less never trims.
        if (collapsed && trimLength > 0 && originalText != null && originalText.length() > trimLength) {
            return TextUtils.concat(originalText.subSequence(0, trimLength), "...");
        }
        return originalText;
    }

    public int getTrimLength() {
        return trimLength;
    }

    public int getOriginalLength() {
        return originalText == null ? 0 : originalText.length();
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isExpanded() {
        return !collapsed;
    }

    public void toggle() {
        collapsed = !collapsed;
        // This calls super.setText rather than this class's setText, so the trimmed text never
        // overwrites originalText.
        super.setText(shownText(), BufferType.NORMAL);
    }
}
