/*
 * Dagger members injector for the create-event activity. Each time injectMembers runs, it fills
 * the activity's presenter field with an instance from the presenter provider; create wraps a
 * provider in a new injector.
 */
package tutor.timetable.create;

import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateEventMembersInjector implements MembersInjector<CreateEventActivity> {
  public final Provider<CreateEventMvpPresenter<CreateEventMvpView>> presenterProvider;

  public CreateEventMembersInjector(
      Provider<CreateEventMvpPresenter<CreateEventMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateEventActivity> create(
      Provider<CreateEventMvpPresenter<CreateEventMvpView>> presenterProvider) {
    return new CreateEventMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateEventActivity instance) {
    // A null activity is refused with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
