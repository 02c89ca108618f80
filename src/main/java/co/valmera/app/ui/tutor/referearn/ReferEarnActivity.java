package co.valmera.app.ui.tutor.referearn;

import co.valmera.app.ui.base.BaseActivity;

public class ReferEarnActivity extends BaseActivity {
}
