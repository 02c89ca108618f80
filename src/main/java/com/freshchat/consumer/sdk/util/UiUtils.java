/*
 * Static UI helpers for the chat SDK. They show toasts, hide the soft keyboard, apply padding
 * mirrored for right-to-left layouts, cross-fade two views, and set text direction and gravity on
 * an EditText from its content. Other helpers apply a themed text appearance, read and apply
 * Calligraphy font paths, build alert dialogs with a resolved theme, and show, hide or focus
 * views. The font helpers first check by reflection that Calligraphy is on the classpath and
 * return empty or do nothing when it is not. Many helpers return quietly on a null context or
 * view, but hideKeyboard, crossFade and isTouchInsideView dereference their arguments.
 */
package com.freshchat.consumer.sdk.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import compat.ui.dialog.CompatAlertDialog;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.helpers.TextDirectionHelper;
import com.freshchat.consumer.sdk.helpers.ThemeUtils;
import com.freshchat.consumer.sdk.helpers.TextUtil;
import com.freshchat.consumer.sdk.helpers.DeviceUtils;
import com.freshchat.consumer.sdk.helpers.LocaleUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class UiUtils {

    public static void showToast(Context context, int message) {
        // A resource id of 0 is never valid, so it is skipped instead of passed to getString.
        if (context == null || message == 0) {
            return;
        }

        showToastMessage(context, context.getString(message));
    }

    public static void hideKeyboard(Context context, IBinder windowToken) {
        // context must be non-null; flags 0 hides the keyboard whatever way it was shown.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    public static void hideKeyboard(Context context, View view) {
        if (view != null) {
            hideKeyboard(context, view.getWindowToken());
        }
    }

    public static void setPaddingWithRtl(final Context context, final View view, final int paddingLeft, final int paddingRight) {
        if (view == null) {
            return;
        }

        // Keeps the view's current top and bottom padding.
        setPaddingWithRtl(context, view, paddingLeft, view.getPaddingTop(), paddingRight, view.getPaddingBottom());
    }

    public static void setPaddingWithRtl(final Context context, final View view, final int paddingLeft, final int paddingTop, final int paddingRight, final int paddingBottom) {
        if (view == null) {
            return;
        }

        int paddingStart = paddingLeft;
        int paddingEnd = paddingRight;

        // Example: left 8 and right 16 in an RTL layout become setPadding(16, top, 8, bottom),
        // mirroring the values.
        if (LocaleUtils.isRtlLayout(context)) {
            paddingStart = paddingEnd;
            paddingEnd = paddingLeft;
        }

        view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static void crossFade(final Context context, final View viewToShow, final View viewToHide) {

        // Animate only on HONEYCOMB_MR1 or later
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            // A null context returns before either view is touched.
            if (context == null) {
                return;
            }
            // Retrieve the system's default "short" animation time.
            int shortAnimTime = context.getResources()
                    .getInteger(android.R.integer.config_shortAnimTime);

            // Alpha is set to 0 before the view becomes visible, so it never appears at full
            // opacity before fading in.
            viewToShow.setAlpha(0f);
            viewToShow.setVisibility(View.VISIBLE);

            // Animate the content view to 100% opacity.
            viewToShow.animate()
                    .alpha(1f)
                    .setDuration(shortAnimTime)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            viewToShow.setVisibility(View.VISIBLE);
                        }
                    });

            // Animate the loading view to 0% opacity. After the animation ends,
            // set its visibility to GONE as an optimization step (it won't
            // participate in layout passes, etc.)
            viewToHide.animate()
                    .alpha(0f)
                    .setDuration(shortAnimTime)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            viewToHide.setVisibility(View.GONE);
                        }
                    });
        } else {
            // On older APIs the views are switched instantly, with no animation.
            viewToShow.setVisibility(View.VISIBLE);
            viewToHide.setVisibility(View.GONE);
        }
    }

    public static void applyTextDirection(Context context, EditText editText) {
        if (editText == null || DeviceUtils.shouldSkipTextDirection()) {
            return;
        }

        String enteredText = editText.getText().toString();
        boolean hasText = TextUtil.isNotEmpty(enteredText);
        int applyTextDirection = View.TEXT_DIRECTION_INHERIT;

        // A non-empty field inherits alignment and direction from its parent. An empty field
        // aligns to the view start, takes its direction from TextDirectionHelper, and then stops,
        // since gravity is set only when there is text.
        if (hasText) {
            editText.setTextAlignment(View.TEXT_ALIGNMENT_INHERIT);
        } else {
            editText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            applyTextDirection = TextDirectionHelper.getTextDirection();
        }

        editText.setTextDirection(applyTextDirection);

        if (!hasText) {
            return;
        }

        // Gravity depends on the text and on the layout. RTL text in an RTL layout gets START|END,
        // and RTL text in an LTR layout gets END. LTR text gets START|END in an RTL layout and
        // START in an LTR layout. All four cases are also centred vertically.
        if (TextUtil.isRightToLeft(enteredText, true)) {
            if (LocaleUtils.isRtlLayout(context)) {
                editText.setGravity(Gravity.START | Gravity.END | Gravity.CENTER_VERTICAL);
                return;
            }

            editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            return;
        }

        if (LocaleUtils.isRtlLayout(context)) {
            editText.setGravity(Gravity.START | Gravity.END | Gravity.CENTER_VERTICAL);
            return;
        }

        editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void setTextAppearance(Context context, TextView textView, int attrId) {
        if (context == null || textView == null || attrId == 0) {
            return;
        }

        // The theme attribute is resolved to a style id, and only a positive id is applied.
        // Marshmallow and later use the single-argument overload.
        int styleId = ThemeUtils.resolveAttribute(context, attrId);
        if (styleId > 0) {
            if (DeviceUtils.isMarshmallowOrLater()) {
                textView.setTextAppearance(styleId);
            } else {
                //noinspection deprecation
                textView.setTextAppearance(context, styleId);
            }
        }
    }

    public static void applyCustomFont(Context context, TextView textView, String fontPath) {
        // Any failure is logged and swallowed, so a missing font does not break the caller.
        try {
            if (!isCalligraphyAvailable()) {
                return;
            }

            CalligraphyUtils.applyFontToTextView(context, textView, CalligraphyConfig.get(), fontPath);
        } catch (Exception e) {
            // The view id is appended when there is a view; otherwise the message ends with an
            // empty string.
            Log.e("FRESHCHAT_WARNING", "Exception while attempting to apply custom font for the view " + (textView != null ? ("" + textView.getId()) : ""), e);
        }
    }

    public static void showToast(Context context, UiError error) {
        if (context != null && error != null) {
            Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public static boolean isTouchInsideView(View view, MotionEvent ev) {
        final float x = ev.getRawX();
        final float y = ev.getRawY();

        // Raw touch coordinates are relative to the screen, so the view's bounds are taken on screen too
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewLeftBound = location[0];
        int viewTopBound = location[1];
        int viewRightBound = viewLeftBound + view.getWidth();
        int viewBottomBound = viewTopBound + view.getHeight();

        Rect rect = new Rect(viewLeftBound, viewTopBound, viewRightBound, viewBottomBound);
        // The float coordinates are truncated toward zero, and Rect.contains excludes the right
        // and bottom edges. Example: a view at (100, 200) of size 50×40 spans x 100 to 150; a
        // touch at x 149.9 becomes 149 and is inside, but x 150 is outside.
        return rect.contains((int) x, (int) y);
    }

    public static String getFontPath(Context context, int attrId) {
        if (!isCalligraphyAvailable()) {
            // Returns an empty string when Calligraphy is absent.
            return "";
        }

        return getFontPathForResource(context, attrId);
    }

    public static void show(final View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static String getFontPathForResource(Context context, int resourceId) {
        return readFontPathFromStyle(context, ThemeUtils.resolveAttribute(context, resourceId));
    }

    public static void hide(final View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static boolean isCalligraphyAvailable() {
        try {
            // Class.forName throws rather than returning null for a missing class, so a successful
            // lookup always yields true.
            return Class.forName("uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper") != null;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    public static String readFontPathFromStyle(Context context, int styleResourceId) {
        if (!isCalligraphyAvailable()) {
            return "";
        }

        String fontPath = "";
        int calligraphyStyle = CalligraphyConfig.get().getAttrId();
        // A configured attribute id of -1 yields an empty path without reading the style.
        if (calligraphyStyle == -1) {
            return fontPath;
        }

        TypedArray textAppearance = null;
        try {
            // Requests only the Calligraphy font attribute from the style, so the result holds at
            // most one index.
            textAppearance = context.getTheme().obtainStyledAttributes(styleResourceId, new int[]{calligraphyStyle});
            // An index count of zero means the style does not set that attribute.
            if (textAppearance == null || textAppearance.getIndexCount() == 0) {
                return fontPath;
            }

            fontPath = textAppearance.getString(0);
            if (TextUtil.isNotEmpty(fontPath)) {
                return fontPath;
            }

            // If reading slot 0 directly gives no text, the path is read again at the attribute's
            // reported index. As a last resort it uses the raw TypedValue string, but only when
            // the value is a string with assetCookie 2.
            int index = textAppearance.getIndex(0);
            fontPath = textAppearance.getString(index);
            if (!TextUtil.isNotEmpty(fontPath)) {
                TypedValue typedValue = new TypedValue();
                if (textAppearance.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_STRING && typedValue.assetCookie == 2) {
                    fontPath = String.valueOf(typedValue.string);
                }
            }
        } catch (Exception e) {
            Log.e("FRESHCHAT_WARNING", "Exception while attempting to read font path from style(" + ThemeUtils.getResourceName(context, styleResourceId) + ")", e);
            return "";
        } finally {
            if (textAppearance != null) {
                // Recycling in finally returns the TypedArray on every path, including the early
                // returns and the exception path.
                textAppearance.recycle();
            }
        }

        return fontPath;
    }

    public static CompatAlertDialog.Builder createAlertDialogBuilder(Context context, int alertDialogStyle) {
        // A style of 0 falls back to the SDK's freshchatAlertDialog attribute before resolving.
        int styleId = ThemeUtils.resolveAttribute(context, alertDialogStyle == 0 ? R.attr.freshchatAlertDialog : alertDialogStyle);
        // The resolved theme is passed only where DeviceUtils reports that dialog themes are
        // supported.
        if (DeviceUtils.supportsDialogTheme()) {
            return new CompatAlertDialog.Builder(context, styleId);
        } else {
            return new CompatAlertDialog.Builder(context);
        }
    }

    public static void showToastMessage(Context context, String message) {
        // Null or empty messages show nothing.
        if (context != null && !TextUtil.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static CompatAlertDialog.Builder createAlertDialogBuilder(Context context) {
        return createAlertDialogBuilder(context, 0);
    }

    public static void requestFocusIfVisible(View view) {
        // Focus is requested only for a non-null view whose visibility is VISIBLE.
        if (isVisible(view)) {
            view.requestFocus();
        }
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
