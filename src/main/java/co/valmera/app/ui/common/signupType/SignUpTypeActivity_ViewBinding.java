/*
 * Connects a SignUpTypeActivity to its layout. The tutor, student and parent choices and the next
 * button are stored on the activity and given click listeners built on this binding and the
 * activity. The name field and the demo button are only stored. The binding keeps the four clicked
 * views so unbind can detach their listeners after nulling all six activity fields. A second
 * unbind throws.
 */
package co.valmera.app.ui.common.signupType;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.signuptype.NextClickListener;
import app.signuptype.ParentClickListener;
import app.signuptype.StudentClickListener;
import app.signuptype.TutorClickListener;

/**
 * Binds the account-type screen's choices, name field and buttons by id and wires the choices and
 * next.
 */
public class SignUpTypeActivity_ViewBinding implements Unbinder {
  public SignUpTypeActivity target;

  public View tutorView;
  public View studentView;
  public View parentView;
  public View nextView;

  public SignUpTypeActivity_ViewBinding(final SignUpTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each wired view is found once, cast to its declared type and then given its listener. A
    // missing id or a wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_tutor, "field 'tvTutor' and method 'onTutorClicked'");
    target.tvTutor = Utils.castView(view, R.id.tv_tutor, "field 'tvTutor'", TextView.class);
    tutorView = view;
    view.setOnClickListener(new TutorClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_student, "field 'tvStudent' and method 'onStudentClicked'");
    target.tvStudent = Utils.castView(view, R.id.tv_student, "field 'tvStudent'", TextView.class);
    studentView = view;
    view.setOnClickListener(new StudentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_parent, "field 'tvParent' and method 'onParentClicked'");
    target.tvParent = Utils.castView(view, R.id.tv_parent, "field 'tvParent'", TextView.class);
    parentView = view;
    view.setOnClickListener(new ParentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new NextClickListener(this, target));
    // No listener is set on the demo button here, so the activity attaches its own.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.btnBookDemo = Utils.findRequiredViewAsType(source, R.id.btn_book_demo, "field 'btnBookDemo'", Button.class);
  }

  @Override
  public void unbind() {
    SignUpTypeActivity target = this.target;
    // Once target is null, every later call fails here instead of touching a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTutor = null;
    target.tvStudent = null;
    target.tvParent = null;
    target.btnNext = null;
    target.etName = null;
    target.btnBookDemo = null;

    // Only the four views that received listeners are cleared. The demo button is left alone,
    // since this binding never set a listener on it.
    for (View view : new View[] {tutorView, studentView, parentView, nextView}) {
      view.setOnClickListener(null);
    }
    tutorView = null;
    studentView = null;
    parentView = null;
    nextView = null;
  }
}
