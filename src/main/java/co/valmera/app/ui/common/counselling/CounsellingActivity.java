package co.valmera.app.ui.common.counselling;

import co.valmera.app.ui.base.BaseActivity;

public class CounsellingActivity extends BaseActivity {
}
