/*
 * Debounced click listener that calls SettingsActivity.onSignOutClicked, holding the activity and
 * its view binding from construction.
 */
package app.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.settings.SettingsActivity;
import co.valmera.app.ui.common.settings.SettingsActivity_ViewBinding;

public class SettingsSignOutListener extends DebouncingOnClickListener {

  public final SettingsActivity_ViewBinding binding;
  public final SettingsActivity activity;

  public SettingsSignOutListener(SettingsActivity_ViewBinding binding,
      SettingsActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Which view was tapped is not checked; a quick double tap is filtered, so onSignOutClicked runs
   * once.
   */
  @Override
  public void doClick(View p0) {
    activity.onSignOutClicked();
  }
}
