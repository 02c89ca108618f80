/*
 * Shows the device's images in a grid and hands the one tapped, or the one picked on the full
 * screen gallery, to a GalleryOutputListener. onCreate builds the data source and adapter.
 * onViewCreated wires the grid, the paging scroll listener and the total count, then checks the
 * permission: only status 0 loads the first page, and any other status shows the permission screen
 * and may request the permission. galleryImages is the shared state: the adapter draws it,
 * onImageClicked indexes it and onLoadMore uses its size as the next page's offset.
 */
package e.g.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;

import com.intercom.input.gallery.GalleryImage;
import com.intercom.input.gallery.GalleryInputFullScreenActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery input: a grid of the device's images, newest first, a page at a time; a tap on one
 * hands it to the gallery listener. Without the storage permission it shows what to do instead;
 * the expand button opens the grid on the whole screen.
 */
public class GalleryFragment extends Fragment implements PermissionRequester {

    /**
     * Written by createArguments and read once in onCreate.
     */
    public static final String ARG_EXPANDED = "expanded";

    /**
     * Besides being what the grid draws, its size is the offset of the next page, and an empty
     * list means the first page has not been loaded yet.
     */
    public final List<GalleryImage> galleryImages = new ArrayList<>();
    public GalleryDataSource dataSource;
    public EndlessRecyclerScrollListener endlessRecyclerScrollListener;
    public GalleryRecyclerAdapter recyclerAdapter;
    public GalleryOutputListener galleryListener;
    public ExpandedListener galleryInputExpandedListener;
    public boolean expanded;

    public RecyclerView recyclerView;
    public View contentLayout;
    public View emptyLayout;
    public TextView emptyTitle;
    public TextView emptySubtitle;
    public View emptyAction;

    /**
     * Pass the result to setArguments before the fragment is attached. Without arguments, onCreate
     * reads expanded as false.
     */
    public static Bundle createArguments(boolean expanded) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_EXPANDED, expanded);
        return args;
    }

    public void setGalleryListener(GalleryOutputListener galleryListener) {
        this.galleryListener = galleryListener;
    }

    public void setGalleryExpandedListener(ExpandedListener expandedListener) {
        this.galleryInputExpandedListener = expandedListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener already given through setGalleryListener wins. The host context is used only
        // when none was set and the host implements the interface.
        if (galleryListener == null && context instanceof GalleryOutputListener) {
            galleryListener = (GalleryOutputListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        expanded = getArguments() != null && getArguments().getBoolean(ARG_EXPANDED);
        // Created here so that it exists before onViewCreated asks it for the count and the
        // permission status.
        dataSource = MediaStoreDataSource.create(this);
        dataSource.setListener(new GalleryDataListener(this));
        recyclerAdapter = new GalleryRecyclerAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        recyclerView = view.findViewById(R.id.gallery_recycler_view);
        contentLayout = view.findViewById(R.id.gallery_content_layout);
        emptyLayout = view.findViewById(R.id.gallery_empty_view);
        emptyTitle = view.findViewById(R.id.gallery_empty_title);
        emptySubtitle = view.findViewById(R.id.gallery_empty_subtitle);
        emptyAction = view.findViewById(R.id.gallery_empty_action);
        emptyAction.setOnClickListener(new PermissionClickListener(this));
        View expandButton = view.findViewById(R.id.gallery_expand_button);
        expandButton.setOnClickListener(new ExpandClickListener(this));
        // When the grid is already expanded there is nothing to expand to, so the button is
        // hidden.
        expandButton.setVisibility(expanded ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                getResources().getInteger(IntegerResources.intercom_composer_expanded_column_count));
        // A GridLayoutManager is a LinearLayoutManager, so the listener can read the grid's loaded
        // count and last visible position.
        endlessRecyclerScrollListener = new EndlessRecyclerScrollListener(layoutManager, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(R.dimen.gallery_grid_top_spacing));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addOnScrollListener(endlessRecyclerScrollListener);
        // The total must be set before any scrolling. While it is 0, onScrolled's check loaded <
        // totalItemCount is never true, so no further page is ever asked for.
        endlessRecyclerScrollListener.setTotalItemCount(dataSource.getCount());
        checkPermissionAndFetchImages(true);
    }

    /**
     * Loads the first page once the permission is granted; otherwise shows the permission screen
     * and, if asked to, requests the permission (or, refused for good, offers the app settings).
     */
    public void checkPermissionAndFetchImages(boolean request) {
        int status = dataSource.getPermissionStatus();
        if (status == 0) {
            // Fetches only into an empty list, so a view created again over images that are
            // already loaded does not load the first page twice.
            if (galleryImages.isEmpty()) {
                dataSource.getImages(0, null);
            }
            return;
        }
        showEmptyOrPermissionScreen(status);
        // Status 2 gets the settings dialog instead of a system request. Any other non-zero status
        // requests the permission, but only when request is true.
        if (request && status == 2) {
            showPermissionPermanentlyDeniedDialog();
        } else if (request) {
            dataSource.requestPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Re-reads the total once the user has answered. request is false so that a refusal just
        // shows the permission screen instead of asking again in a loop.
        endlessRecyclerScrollListener.setTotalItemCount(dataSource.getCount());
        checkPermissionAndFetchImages(false);
    }

    /** The next page, once the first is in and none is loading. */
    public void onLoadMore() {
        // For example, with 30 images loaded the next page starts at offset 30. The isLoading
        // check stops the repeated scroll events from asking for the same page twice.
        if (!galleryImages.isEmpty() && !dataSource.isLoading()) {
            dataSource.getImages(galleryImages.size(), null);
        }
    }

    /**
     * Status 0: the grid, or the empty screen when there are no images; 1 to 3: the permission
     * screen with its button.
     */
    public void showEmptyOrPermissionScreen(int status) {
        if (status == 0 && !galleryImages.isEmpty()) {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Status 3 gets the access-photos texts; 1 and 2 get the access-denied texts. The action
        // button appears only for these permission states, never on the plain no-photos screen.
        boolean permission = status != 0;
        emptyTitle.setText(!permission ? R.string.gallery_no_photos
                : status == 3 ? R.string.gallery_access_photos : R.string.gallery_photo_access_denied);
        emptySubtitle.setText(!permission ? R.string.gallery_no_photos_subtitle
                : status == 3 ? R.string.gallery_storage_access_request : R.string.gallery_allow_storage_access);
        emptyAction.setVisibility(permission ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    public void showErrorScreen() {
        emptyTitle.setText(R.string.gallery_error_title);
        emptySubtitle.setText(R.string.gallery_error_subtitle);
        emptyAction.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    public void showPermissionPermanentlyDeniedDialog() {
        // The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.gallery_photo_access_denied)
                .setMessage(R.string.gallery_go_to_device_settings)
                .setPositiveButton(R.string.gallery_app_settings, new SettingsClickListener(this))
                .setNegativeButton(R.string.gallery_not_now, null)
                .show();
    }

    /** An image picked on the full screen gallery (request 14) is this input's output too. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled result, falls through to the default handling.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK && galleryListener != null) {
            galleryListener.onGalleryOutputReceived(
                    (GalleryImage) data.getParcelableExtra(GalleryInputFullScreenActivity.EXTRA_IMAGE));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onImageClicked(int position) {
        // getAdapterPosition returns -1 for a cell that is not bound to a position at the moment,
        // and the bounds check drops such taps.
        if (galleryListener != null && position >= 0 && position < galleryImages.size()) {
            galleryListener.onGalleryOutputReceived(galleryImages.get(position));
        }
    }

    /** The grid's cells: each image's picture, a tap picks it. */
    public class GalleryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_image, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough here.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cell) {
            };
            // The position is read when the tap happens, not at bind time, so it stays right after
            // the list changes.
            cell.setOnClickListener(v -> onImageClicked(holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GalleryImage image = galleryImages.get(position);
            ImageView picture = (ImageView) holder.itemView;
            picture.setContentDescription(image.getTitle());
            // The placeholder goes in first so that a recycled cell does not keep showing its
            // previous image while the new file loads.
            picture.setImageResource(R.drawable.shape_gallery_placeholder);
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(image.getPath())).toString(), picture);
        }

        @Override
        public int getItemCount() {
            return galleryImages.size();
        }
    }
}
