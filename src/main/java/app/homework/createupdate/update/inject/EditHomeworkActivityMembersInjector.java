/*
 * Fills the presenter field of an EditHomeworkActivity with a new value from the held provider;
 * the static create method and the constructor build equivalent injectors.
 */
package app.homework.createupdate.update.inject;

import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.EditHomeworkActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditHomeworkActivityMembersInjector implements MembersInjector<EditHomeworkActivity> {
  public final Provider<EditHomeworkPresenter<EditHomeworkView>> presenterProvider;

  public EditHomeworkActivityMembersInjector(
      Provider<EditHomeworkPresenter<EditHomeworkView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditHomeworkActivity> create(
      Provider<EditHomeworkPresenter<EditHomeworkView>> presenterProvider) {
    return new EditHomeworkActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditHomeworkActivity instance) {
    // A null target fails with a NullPointerException before the provider is asked, so no
    // presenter is made for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
