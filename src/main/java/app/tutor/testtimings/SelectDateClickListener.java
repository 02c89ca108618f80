/*
 * Routes taps on the date control to TestTimingsFragment.onSelectDateClicked. ButterKnife's
 * DebouncingOnClickListener ignores a repeat tap that lands before the first is handled, so one
 * picker request goes out per tap burst.
 */
package app.tutor.testtimings;

import android.view.View;

import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;
import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class SelectDateClickListener extends DebouncingOnClickListener {
  public final TestTimingsFragment fragment;

  public final TestTimingsFragment_ViewBinding binding;

  public SelectDateClickListener(TestTimingsFragment_ViewBinding binding,
      TestTimingsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onSelectDateClicked();
  }
}
