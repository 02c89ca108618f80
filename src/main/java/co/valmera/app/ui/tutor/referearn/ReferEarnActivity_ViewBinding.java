/*
 * Puts the refer code text into the activity's field and routes taps on the share label, through a
 * debouncing listener, to onShareClicked. unbind nulls the field, removes the listener, and works
 * only once.
 */
package co.valmera.app.ui.tutor.referearn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.april2019.thc.R;

/**
 * Binds the refer and earn screen's views and wires its share button.
 */
public class ReferEarnActivity_ViewBinding implements Unbinder {
  public ReferEarnActivity target;

  public View shareView;

  public ReferEarnActivity_ViewBinding(final ReferEarnActivity target, View source) {
    this.target = target;

    View view;
    target.tv_refer_code = Utils.findRequiredViewAsType(source, R.id.tv_refer_code, "field 'tv_refer_code'", TextView.class);
    // The share label has no field on the activity, so shareView is the only reference used to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_share_refer, "method 'onShareClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReferEarnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_refer_code = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
