package app.tutor.testtimings;

import android.view.View;

import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;
import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment_ViewBinding;

import c.a.b_2;

/**
 * Click handler for the date picker button, passed on to the fragment; the binding is only stored
 * here.
 */
public class SelectDateClickListener extends b_2 {
  public final TestTimingsFragment fragment;

  public final TestTimingsFragment_ViewBinding binding;

  public SelectDateClickListener(TestTimingsFragment_ViewBinding binding,
      TestTimingsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void a(View view) {
    fragment.onSelectDateClicked();
  }
}
