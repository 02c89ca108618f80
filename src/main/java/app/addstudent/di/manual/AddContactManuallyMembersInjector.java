/*
 * Dagger members injector for AddContactManuallyActivity that is typed on the contacts presenter
 * contract, so the manual-entry screen receives the same presenter type as the contacts screen.
 */
package app.addstudent.di.manual;

import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity;

import app.addstudent.di.contacts.AddStudentFromContactsPresenter;
import app.addstudent.di.contacts.AddStudentFromContactsView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddContactManuallyMembersInjector implements MembersInjector<AddContactManuallyActivity> {
  public final Provider<AddStudentFromContactsPresenter<AddStudentFromContactsView>> presenterProvider;

  public AddContactManuallyMembersInjector(
      Provider<AddStudentFromContactsPresenter<AddStudentFromContactsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddContactManuallyActivity> create(
      Provider<AddStudentFromContactsPresenter<AddStudentFromContactsView>> presenterProvider) {
    return new AddContactManuallyMembersInjector(presenterProvider);
  }

  /**
   * Rejects a null activity with NullPointerException before asking the provider, then assigns one
   * provider.get() result to the activity's presenter field per call.
   */
  @Override
  public void injectMembers(AddContactManuallyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
