package resources.listeners;

import android.view.View;

import c.a.b_2;

import co.valmera.app.ui.tutor.batchdetails.resources.VideoResourceAdapter;
import co.valmera.app.ui.tutor.batchdetails.resources.VideoResourceAdapter$ViewHolder_ViewBinding;

/**
 * Click handler that forwards a view click to the holder's video playback handler, exactly like
 * PlayVideoClickListener.
 */
public class ResourceVideoPlayListener extends b_2 {

    public final VideoResourceAdapter$ViewHolder_ViewBinding binding;
    public final VideoResourceAdapter.ViewHolder holder;

    public ResourceVideoPlayListener(VideoResourceAdapter$ViewHolder_ViewBinding binding, VideoResourceAdapter.ViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void a(View view) {
        holder.onPlayResourceVideoClicked();
    }
}
