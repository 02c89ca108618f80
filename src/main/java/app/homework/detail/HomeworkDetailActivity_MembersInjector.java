/*
 * Dagger MembersInjector for HomeworkDetailActivity: it keeps a presenter provider and, on
 * injectMembers, writes a value from that provider into the activity's presenter field. The field
 * is only set once this runs, so the activity must be injected before it calls its presenter.
 */
package app.homework.detail;

import co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkDetailActivity_MembersInjector implements MembersInjector<HomeworkDetailActivity> {
  public final Provider<HomeworkDetailPresenter<HomeworkDetailView>> presenterProvider;

  public HomeworkDetailActivity_MembersInjector(Provider<HomeworkDetailPresenter<HomeworkDetailView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeworkDetailActivity> create(Provider<HomeworkDetailPresenter<HomeworkDetailView>> presenterProvider) {
    return new HomeworkDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeworkDetailActivity instance) {
    // Null activities are refused with a NullPointerException carrying a message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
