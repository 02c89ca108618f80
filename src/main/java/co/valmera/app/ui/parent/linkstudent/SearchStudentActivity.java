package co.valmera.app.ui.parent.linkstudent;

import co.valmera.app.ui.base.BaseActivity;

public class SearchStudentActivity extends BaseActivity {
}
