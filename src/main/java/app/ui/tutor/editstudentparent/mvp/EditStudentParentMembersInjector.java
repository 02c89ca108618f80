/*
 * Dagger members injector that fills EditStudentParentActivity's presenter field from the supplied
 * provider; create only wraps the constructor.
 */
package app.ui.tutor.editstudentparent.mvp;

import co.valmera.app.ui.tutor.editstudentparent.EditStudentParentActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditStudentParentMembersInjector implements MembersInjector<EditStudentParentActivity> {
  public final Provider<EditStudentParentPresenter<EditStudentParentView>> presenterProvider;

  public EditStudentParentMembersInjector(
      Provider<EditStudentParentPresenter<EditStudentParentView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditStudentParentActivity> create(
      Provider<EditStudentParentPresenter<EditStudentParentView>> presenterProvider) {
    return new EditStudentParentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditStudentParentActivity instance) {
    // A null instance fails at once with a NullPointerException instead of being injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns whatever the provider returns at the moment of injection.
    instance.presenter = presenterProvider.get();
  }
}
