/*
 * An activity with only BaseActivity's behaviour; it adds nothing of its own.
 */
package co.valmera.app.ui.student.cms.instructions;

import co.valmera.app.ui.base.BaseActivity;

public class InstructionsActivity extends BaseActivity {
}
