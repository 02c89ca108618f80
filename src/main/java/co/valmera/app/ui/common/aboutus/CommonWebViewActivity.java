package co.valmera.app.ui.common.aboutus;

import co.valmera.app.ui.base.BaseActivity;

public class CommonWebViewActivity extends BaseActivity {
}
