/*
 * Static helpers for Android views: converting dp to pixels, loading remote or on-disk images
 * through the Universal Image Loader singleton, building round initials avatars, enabling or
 * disabling a whole view tree, and checking a TextView for ellipsis. The image loaders share one
 * flow: build options with memory and disk caching, choose the loading and failure image (the
 * caller's placeholder or a bundled drawable), then either request the url or, when it is null or
 * empty, set the placeholder straight on the view. Exceptions are printed and swallowed, so
 * callers get no failure signal.
 */
package app.constants;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.april2019.thc.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.amulyakhare.textdrawable.TextDrawable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ViewUtils {
    /**
     * Uses the system display density, so no Context is needed; for example 16 dp at density 2.0
     * gives 32 px, rounded to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void loadCircularImage(CircularImageView imgView, String url, String initials) {
        try {
            // The initials avatar is null if building it failed; then the logo shows while loading
            // and on failure, and with no url the view's drawable is set to null.
            TextDrawable placeholder = createInitialsAvatar(initials);

            DisplayImageOptions.Builder opts = new DisplayImageOptions.Builder();
            opts.cacheInMemory(true);
            opts.cacheOnDisk(true);
            opts.build();

            // placeholder image, or the app logo when there is none
            if (placeholder != null) {
                opts.showImageOnLoading(placeholder);
                opts.showImageOnFail(placeholder);
            } else {
                opts.showImageOnLoading(R.drawable.ic_logo);
                opts.showImageOnFail(R.drawable.ic_logo);
            }
            // These are the options actually passed to the loader, placeholder choice included.
            DisplayImageOptions options = opts.build();

            // With no url, no load request is made; the placeholder is shown directly.
            if (url != null && !TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(url, imgView, options);
            } else {
                imgView.setImageDrawable(placeholder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as the initials overload, but the caller supplies the placeholder drawable.
     */
    public static void loadCircularImage(CircularImageView imgView, String url, Drawable placeholder) {
        try{
            DisplayImageOptions.Builder opts = new DisplayImageOptions.Builder();
            opts.cacheInMemory(true);
            opts.cacheOnDisk(true);
            opts.build();

            if (placeholder != null) {
                opts.showImageOnLoading(placeholder);
                opts.showImageOnFail(placeholder);
            } else {
                opts.showImageOnLoading(R.drawable.ic_logo);
                opts.showImageOnFail(R.drawable.ic_logo);
            }
            DisplayImageOptions options = opts.build();

            if (url != null && !TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(url, imgView, options);
            } else {
                imgView.setImageDrawable(placeholder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(ImageView imgView, String url, Drawable placeholder) {
        try {
            DisplayImageOptions.Builder opts = new DisplayImageOptions.Builder();
            opts.cacheInMemory(true);
            opts.cacheOnDisk(true);
            opts.build();

            if (placeholder != null) {
                opts.showImageOnLoading(placeholder);
                opts.showImageOnFail(placeholder);
            } else {
                opts.showImageOnLoading(R.drawable.ic_logo);
                opts.showImageOnFail(R.drawable.ic_logo);
            }
            DisplayImageOptions options = opts.build();

            if (url != null && !TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(url, imgView, options);
            } else {
                imgView.setImageDrawable(placeholder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Differs from the Drawable overload only in falling back to ic_image_placeholder instead of
     * the logo; a TextDrawable argument picks this overload as the more specific one.
     */
    public static void loadImage(ImageView imgView, String url, TextDrawable placeholder) {
        try {
            DisplayImageOptions.Builder opts = new DisplayImageOptions.Builder();
            opts.cacheInMemory(true);
            opts.cacheOnDisk(true);
            opts.build();

            if (placeholder != null) {
                opts.showImageOnLoading(placeholder);
                opts.showImageOnFail(placeholder);
            } else {
                opts.showImageOnLoading(R.drawable.ic_image_placeholder);
                opts.showImageOnFail(R.drawable.ic_image_placeholder);
            }
            DisplayImageOptions options = opts.build();

            if (url != null && !TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(url, imgView, options);
            } else {
                imgView.setImageDrawable(placeholder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null resId leaves no loading or failure image set; it matters only when the url is empty,
     * where the logo is used instead.
     */
    public static void loadImage(ImageView imgView, String url, Integer resId) {
        try {
            DisplayImageOptions.Builder opts = new DisplayImageOptions.Builder();
            opts.cacheInMemory(true);
            opts.cacheOnDisk(true);
            opts.build();

            if (resId != null) {
                opts.showImageOnLoading(resId.intValue());
                opts.showImageOnFail(resId.intValue());
            }
            DisplayImageOptions options = opts.build();

            // TextUtils.isEmpty treats null as empty, so a null url also takes the resource
            // branch.
            if (!TextUtils.isEmpty(url))
                ImageLoader.getInstance().displayImage(url, imgView, options);
            else
                imgView.setImageResource(resId == null ? R.drawable.ic_logo : resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a round drawable showing up to two initials of the given name
     *
     * @param name the name to take the initials from
     */
    public static TextDrawable createInitialsAvatar(String name) {
        // A null, empty or whitespace-only name becomes "X", so the result always has at least one
        // initial.
        String userName;
        try {
            userName = name == null || name.equals("") ? "X" : name;
            // Trimming before the split keeps the first word non-empty; " ab" split on whitespace
            // would yield an empty first element and substring(0, 1) would throw.
            userName = userName.trim();
            userName = TextUtils.isEmpty(userName) ? "X" : userName;
            String[] nameSplit = userName.split("\\s+");
            String initials = "";
            // Only the first letters of the first two words are used; "mary ann lee" gives "MA",
            // and a single word gives one letter.
            for (int i = 0; i < nameSplit.length; i++) {
                if (i < 2) {
                    initials += nameSplit[i].substring(0, 1).toUpperCase();
                } else {
                    break;
                }
            }

            // The colour is keyed on the whole trimmed name, so the same name always gets the same
            // colour.
            int color = ColorGenerator.MATERIAL.getColor(userName);

            return TextDrawable.builder().
                    buildRound(
                            initials,
                            color
                    );
        } catch (Exception e) {
            e.printStackTrace();
            // Callers treat null as no placeholder and fall back to a bundled drawable.
            return null;
        }
    }

    /**
     * loads image stored on the disk
     *
     * @param imgView view to load the image into
     * @param filePath path of the image
     */
    public static void loadLocalImage(ImageView imgView, String filePath) {
        // Unlike the other loaders this one has no try/catch, so exceptions from the loader reach
        // the caller.
        DisplayImageOptions.Builder opts = new DisplayImageOptions.Builder();
        opts.showImageOnFail(R.drawable.ic_logo);
        opts.cacheInMemory(true);
        opts.cacheOnDisk(true);
        // Honours the file's EXIF orientation so camera photos display upright.
        opts.considerExifParams(true);
        DisplayImageOptions options = opts.build();
        ImageLoader.getInstance().displayImage("file://" + filePath, imgView, options);
    }

    public static void loadLocalCircularImage(CircularImageView imgView, String filePath) {
        try {
            // No loading or failure image is set here, so the view keeps its current content until
            // the file loads.
            DisplayImageOptions.Builder opts = new DisplayImageOptions.Builder();
            opts.cacheInMemory(true);
            opts.cacheOnDisk(true);
            opts.considerExifParams(true);
            DisplayImageOptions options = opts.build();
            ImageLoader.getInstance().displayImage("file://" + filePath, imgView, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the tree depth first and changes only descendants; the parent's own enabled state is
     * left as it is.
     */
    public static void setEnabledRecursive(ViewGroup parent, boolean enabled) {
        int count = parent.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setEnabledRecursive((ViewGroup) child, enabled);
            }
        }
    }

    public static boolean isTextEllipsized(TextView view) {
        boolean ellipsiz = false;
        // The layout is null before the view has been laid out, and then the result is false.
        Layout layout = view.getLayout();

        if (layout != null) {

            int lines = layout.getLineCount();
            // Only the last line is checked, since with a line limit the ellipsis falls on the
            // final visible line.
            if (lines > 0)
                ellipsiz = layout.getEllipsisCount(lines - 1) > 0;
        }

        return ellipsiz;
    }
}
