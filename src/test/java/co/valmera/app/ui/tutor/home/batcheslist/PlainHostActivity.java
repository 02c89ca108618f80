package co.valmera.app.ui.tutor.home.batcheslist;

import co.valmera.app.ui.base.BaseActivity;

/**
 * Test-only screen (registered nowhere) for showing a list or a card of the batch screens on its
 * own.
 */
public class PlainHostActivity extends BaseActivity {
}
