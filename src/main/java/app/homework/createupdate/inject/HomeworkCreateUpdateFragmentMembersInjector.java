/*
 * Sets the presenter field of a HomeworkCreateUpdateFragment from the held provider each time
 * injectMembers runs. The create method and the constructor produce equivalent injectors.
 */
package app.homework.createupdate.inject;

import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkCreateUpdateFragmentMembersInjector implements MembersInjector<HomeworkCreateUpdateFragment> {
  public final Provider<HomeworkCreateUpdatePresenter<HomeworkCreateUpdateView>> presenterProvider;

  public HomeworkCreateUpdateFragmentMembersInjector(
      Provider<HomeworkCreateUpdatePresenter<HomeworkCreateUpdateView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeworkCreateUpdateFragment> create(
      Provider<HomeworkCreateUpdatePresenter<HomeworkCreateUpdateView>> presenterProvider) {
    return new HomeworkCreateUpdateFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeworkCreateUpdateFragment instance) {
    // Null targets fail fast with a NullPointerException, before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again. Whether fragments share one presenter therefore depends
    // on how that provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
