/*
 * Sends taps on the end-date control to TestTimingsFragment.onSelectEndDateClicked. Because it
 * extends ButterKnife's DebouncingOnClickListener, a quick double tap is collapsed, and doClick
 * runs only for the first tap.
 */
package app.tutor.testtimings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;
import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment_ViewBinding;

public class SelectEndDateClickListener extends DebouncingOnClickListener {
  public final TestTimingsFragment fragment;

  public final TestTimingsFragment_ViewBinding binding;

  public SelectEndDateClickListener(TestTimingsFragment_ViewBinding binding,
      TestTimingsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onSelectEndDateClicked();
  }
}
