package co.valmera.app.ui.tutor.createbatch;

import co.valmera.app.ui.base.BaseActivity;

/**
 * Shell: the create-batch screen belongs to another issue; the batch list only opens it.
 */
public class CreateBatchActivity extends BaseActivity {
}
