/*
 * Dagger members injector for the add-parent-from-contacts activity. Each injectMembers call
 * rejects a null target, then takes a value from the provider and writes it into the activity's
 * presenter field.
 */
package app.injection.studentdetails.addparent;

import co.valmera.app.ui.tutor.studentDetails.addparent.AddParentFromContactsActivity;

import app.addstudent.di.contacts.AddStudentFromContactsPresenter;
import app.addstudent.di.contacts.AddStudentFromContactsView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddParentFromContactsActivityInjector implements MembersInjector<AddParentFromContactsActivity> {
  /**
   * This activity receives the presenter type declared for adding a student from contacts,
   * parameterised with that screen's view type.
   */
  public final Provider<AddStudentFromContactsPresenter<AddStudentFromContactsView>> presenterProvider;

  public AddParentFromContactsActivityInjector(
      Provider<AddStudentFromContactsPresenter<AddStudentFromContactsView>> presenterProvider
      ) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddParentFromContactsActivity> create(Provider<AddStudentFromContactsPresenter<AddStudentFromContactsView>> presenterProvider
      ) {
    return new AddParentFromContactsActivityInjector(presenterProvider
        );
  }

  @Override
  public void injectMembers(AddParentFromContactsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
