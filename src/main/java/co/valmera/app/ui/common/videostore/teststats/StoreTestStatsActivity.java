package co.valmera.app.ui.common.videostore.teststats;

import co.valmera.app.ui.base.BaseActivity;

public class StoreTestStatsActivity extends BaseActivity {
}
