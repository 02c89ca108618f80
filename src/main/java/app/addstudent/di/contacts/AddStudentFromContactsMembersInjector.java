/*
 * Dagger members injector for AddStudentFromContactsActivity: create wraps a provider of the
 * contacts presenter, and injectMembers assigns provider.get() to the activity's presenter field
 * after a null check.
 */
package app.addstudent.di.contacts;

import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddStudentFromContactsMembersInjector implements MembersInjector<AddStudentFromContactsActivity> {
  public final Provider<AddStudentFromContactsPresenter<AddStudentFromContactsView>> presenterProvider;

  public AddStudentFromContactsMembersInjector(
      Provider<AddStudentFromContactsPresenter<AddStudentFromContactsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddStudentFromContactsActivity>
          create(
      Provider<AddStudentFromContactsPresenter<AddStudentFromContactsView>>
          presenterProvider) {
    return new AddStudentFromContactsMembersInjector(presenterProvider);
  }

  /**
   * A null instance throws NullPointerException without calling the provider; otherwise one
   * provider.get() result is assigned per call.
   */
  @Override
  public void injectMembers(AddStudentFromContactsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
