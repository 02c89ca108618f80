/*
 * Handles a tap on a video row's play control by forwarding it to the row holder's
 * onPlayResourceVideoClicked; it keeps both the binding and the holder.
 */
package resources.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.resources.VideoResourceAdapter;
import co.valmera.app.ui.tutor.batchdetails.resources.VideoResourceAdapter$ViewHolder_ViewBinding;

public class PlayVideoClickListener extends DebouncingOnClickListener {

    public final VideoResourceAdapter$ViewHolder_ViewBinding binding;
    public final VideoResourceAdapter.ViewHolder holder;

    public PlayVideoClickListener(VideoResourceAdapter$ViewHolder_ViewBinding binding, VideoResourceAdapter.ViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    /**
     * DebouncingOnClickListener filters rapid repeated taps before calling doClick, so one burst
     * of taps starts playback only once.
     */
    @Override
    public void doClick(View view) {
        holder.onPlayResourceVideoClicked();
    }
}
