/*
 * Dagger members injector for the new-folder activity. create only wraps the given provider, and
 * each injectMembers call fetches a value from it.
 */
package studymaterial.newfolder;

import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns NewFolderActivity.presenter from a provider typed as NewFolderRequest of
 * NewFolderMvpView.
 */
public final class NewFolderMembersInjector implements MembersInjector<NewFolderActivity> {
  public final Provider<NewFolderRequest<NewFolderMvpView>> presenterProvider;

  public NewFolderMembersInjector(
      Provider<NewFolderRequest<NewFolderMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewFolderActivity> create(
      Provider<NewFolderRequest<NewFolderMvpView>> presenterProvider) {
    return new NewFolderMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewFolderActivity instance) {
    // A null activity fails fast with NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so whether two activities share a presenter
    // depends on its binding.
    instance.presenter = presenterProvider.get();
  }
}
