package co.valmera.app.ui.common.settings;

import co.valmera.app.ui.base.BaseActivity;

public class SettingsActivity extends BaseActivity {
}
