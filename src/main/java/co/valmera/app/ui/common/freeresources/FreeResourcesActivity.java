package co.valmera.app.ui.common.freeresources;

import co.valmera.app.ui.base.BaseActivity;

public class FreeResourcesActivity extends BaseActivity {
}
