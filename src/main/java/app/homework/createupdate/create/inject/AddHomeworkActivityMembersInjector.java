/*
 * Fills the presenter field of an AddHomeworkActivity with a new value from the held provider; the
 * static create method and the constructor build equivalent injectors.
 */
package app.homework.createupdate.create.inject;

import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddHomeworkActivityMembersInjector implements MembersInjector<AddHomeworkActivity> {
  public final Provider<AddHomeworkPresenter<AddHomeworkView>> presenterProvider;

  public AddHomeworkActivityMembersInjector(
      Provider<AddHomeworkPresenter<AddHomeworkView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddHomeworkActivity> create(
      Provider<AddHomeworkPresenter<AddHomeworkView>> presenterProvider) {
    return new AddHomeworkActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddHomeworkActivity instance) {
    // A null target fails with a NullPointerException before the provider is asked, so no
    // presenter is made for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
