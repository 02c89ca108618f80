/*
 * Draws a divider drawable under RecyclerView rows. getItemOffsets reserves the divider's
 * intrinsic height below every adapter item except the last, and onDraw paints the divider into
 * that strip for each attached child but the last.
 */
package app.ui.common.videostore.divider

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(mDivider: Drawable) : RecyclerView.ItemDecoration() {

    private val divider     : Drawable  = mDivider
    private val bounds      : Rect      = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The last adapter item gets no bottom gap, so the list does not end with a divider.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.setEmpty()
        } else {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val left: Int
        val right: Int

        // With clipToPadding the divider spans the padded width and is clipped to it; otherwise it
        // uses a fixed 10 px inset on each side.
        if (parent.clipToPadding) {
            left    = parent.paddingLeft
            right   = parent.width - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left    = 10
            right   = parent.width - 10
        }

        val childCount = parent.childCount

        for (i in 0 until childCount - 1) {
            val child: View = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // E.g. decorated bottom 100 with translationY 0.4 rounds to 100, so a 2 px divider
            // gets top 98, filling the reserved strip and following animated rows.
            val bottom = bounds.bottom + Math.round(child.translationY)
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }
}
