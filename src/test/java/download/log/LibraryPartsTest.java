package download.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.videostore.divider.DividerItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** J54 the download log, J55 the list divider: library parts that nothing in the app calls yet. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    // J54: the log writes only while debugging is on, under its tag or the caller's
    @Test
    public void downloadLogWritesOnlyWhenDebugging() {
        DownloadLog.setDebugEnabled(false);
        DownloadLog.verbose("quiet");
        assertTrue(ShadowLog.getLogsForTag("ThinDownloadManager").isEmpty());

        DownloadLog.setDebugEnabled(true);
        DownloadLog.verbose("started");
        DownloadLog.debug("done");
        DownloadLog.verboseWithTag("Mine", "own tag");
        DownloadLog.setDebugEnabled(false);
        assertEquals(2, ShadowLog.getLogsForTag("ThinDownloadManager").size());
        assertEquals("own tag", ShadowLog.getLogsForTag("Mine").get(0).msg);
    }

    // J55: every row but the last gets the divider's height below it
    @Test
    public void dividerLeavesNoGapAfterTheLastRow() {
        ShapeDrawable line = new ShapeDrawable();
        line.setIntrinsicHeight(3);
        DividerItemDecoration divider = new DividerItemDecoration(line);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.addItemDecoration(divider);
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);

        Rect first = new Rect();
        Rect last = new Rect();
        list.getDecoratedBoundsWithMargins(list.getChildAt(0), first);
        list.getDecoratedBoundsWithMargins(list.getChildAt(2), last);
        assertEquals(list.getChildAt(0).getHeight() + 3, first.height());
        assertEquals(list.getChildAt(2).getHeight(), last.height());
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(500, 1000, android.graphics.Bitmap.Config.ARGB_8888)));
    }
}
