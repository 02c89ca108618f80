/*
 * Dagger members injector that fills FolderDetailActivity.presenter from a provider. create only
 * wraps the provider. injectMembers rejects a null activity with NullPointerException and
 * otherwise asks the provider for a presenter on every call, so whether activities share one
 * depends on the provider's binding.
 */
package studymaterial.folderdetail;

import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderDetailMembersInjector implements MembersInjector<FolderDetailActivity> {
  public final Provider<FolderDetailMvpPresenter<FolderDetailMvpView>> presenterProvider;

  public FolderDetailMembersInjector(
      Provider<FolderDetailMvpPresenter<FolderDetailMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FolderDetailActivity> create(
      Provider<FolderDetailMvpPresenter<FolderDetailMvpView>> presenterProvider) {
    return new FolderDetailMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FolderDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
