/*
 * Play-button click handler for a video row: each tap that passes debouncing is handed to the
 * holder's onPlayResourceVideoClicked, and the binding is kept alongside the holder.
 */
package resources.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.resources.VideoResourceAdapter;
import co.valmera.app.ui.tutor.batchdetails.resources.VideoResourceAdapter$ViewHolder_ViewBinding;

public class ResourceVideoPlayListener extends DebouncingOnClickListener {

    public final VideoResourceAdapter$ViewHolder_ViewBinding binding;
    public final VideoResourceAdapter.ViewHolder holder;

    public ResourceVideoPlayListener(VideoResourceAdapter$ViewHolder_ViewBinding binding, VideoResourceAdapter.ViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    /**
     * The debouncing base class drops taps that arrive while a previous click is still being
     * handled, so only filtered taps reach this method.
     */
    @Override
    public void doClick(View view) {
        holder.onPlayResourceVideoClicked();
    }
}
