/*
 * Finds the web view screen's page container, video container and VideoEnabledWebView under the
 * given root, stores them on the activity, and clears them again on unbind.
 */
package co.valmera.app.ui.common.aboutus;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the web view screen's page and full-screen video containers.
 */
public class CommonWebViewActivity_ViewBinding implements Unbinder {
  public CommonWebViewActivity target;

  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    this.target = target;

    // The page container stays a plain View because only its visibility is changed.
    target.ll_non_video = Utils.findRequiredView(source, R.id.ll_non_video, "field 'll_non_video'");
    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", ViewGroup.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", VideoEnabledWebView.class);
  }

  @Override
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_non_video = null;
    target.fl_video = null;
    target.webView = null;
  }
}
