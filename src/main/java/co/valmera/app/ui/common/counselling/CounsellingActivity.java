/*
 * Shows a paged list of counselling videos from an injected presenter. onCreate resets the
 * presenter's offset and loads the first page; showVideos appends each page to the shared list,
 * and a scroll listener asks for the next page once the last row is visible. The presenter's
 * hasMore and isLoading flags keep a page from being requested twice or past the end. Rows use the
 * platform's one-line list layout, and a tap hands the video's URL to ErrorLogger.openLink.
 */
package co.valmera.app.ui.common.counselling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.counselling.CounsellingModel;
import co.valmera.app.ui.base.BaseActivity;

import app.constants.ErrorLogger;
import app.counselling.mvp.CounsellingPresenterContract;
import app.counselling.mvp.CounsellingView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The counselling ("champions") videos, 10 a page; scrolling to the end loads the next page and a
 * tap opens the video.
 */
public class CounsellingActivity extends BaseActivity implements CounsellingView {

    @Inject
    public CounsellingPresenterContract<CounsellingView> presenter;

    public RecyclerView rv_videos;
    public TextView tv_empty;
    /**
     * Grows by one page on each showVideos call and is read directly by VideosAdapter.
     */
    public final ArrayList<CounsellingModel.CounsellingVideo> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counselling);
        rv_videos = findViewById(R.id.rv_videos);
        tv_empty = findViewById(R.id.tv_empty);
        getActivityComponent().injectCounsellingActivity(this);
        presenter.setView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_videos.setLayoutManager(layoutManager);
        rv_videos.setAdapter(new VideosAdapter());
        rv_videos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (presenter.hasMore() && !presenter.isLoading()
                        && layoutManager.findLastVisibleItemPosition() == videos.size() - 1) {
                    presenter.loadVideos();
                }
            }
        });
        // The offset is reset before the first load, so the list starts from the beginning.
        presenter.resetOffset();
        presenter.loadVideos();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showVideos(CounsellingModel counsellingModel) {
        // Pages are appended, never replaced; the empty note shows only when no video at all has
        // arrived.
        videos.addAll(counsellingModel.getCounsellingData().getVideosList());
        rv_videos.getAdapter().notifyDataSetChanged();
        tv_empty.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough for
            // this plain row.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CounsellingModel.CounsellingVideo video = videos.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(video.title);
            holder.itemView.setOnClickListener(v -> ErrorLogger.openLink(CounsellingActivity.this, video.url));
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }
}
