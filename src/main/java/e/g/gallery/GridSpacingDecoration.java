/*
 * Adds top padding to the first grid row only, reading the column count from a resource on each
 * call and the spacing from a dimension resource id.
 */
package e.g.gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getResources().getInteger(IntegerResources.intercom_composer_expanded_column_count);
        int position = parent.getChildAdapterPosition(view);

        //Give all elements on the first row some bulk spacing at the top.
        if (position < 0 || position >= spanCount) {
            // Position -1 means the view has no adapter position. With 3 columns, positions 0 to 2
            // get the spacing and 3 onward keep zero offsets.
            return;
        }
        outRect.set(0, parent.getResources().getDimensionPixelOffset(spacing), 0, 0);
    }
}
