/*
 * Declares an activity that adds nothing to BaseActivity and inherits all its behaviour.
 */
package co.valmera.app.ui.common.profile;

import co.valmera.app.ui.base.BaseActivity;

public class EditProfileActivity extends BaseActivity {
}
