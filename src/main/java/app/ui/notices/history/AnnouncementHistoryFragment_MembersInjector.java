/*
 * Dagger field injector for AnnouncementHistoryFragment. injectMembers fills the fragment's
 * presenter field from the provider given to create or to the constructor, so it must run before
 * any fragment code reads presenter.
 */
package app.ui.notices.history;

import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementHistoryFragment_MembersInjector implements MembersInjector<AnnouncementHistoryFragment> {
    public final Provider<NoticeHistoryMvpPresenter<NoticeHistoryView>> presenterProvider;

    public AnnouncementHistoryFragment_MembersInjector(Provider<NoticeHistoryMvpPresenter<NoticeHistoryView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AnnouncementHistoryFragment> create(Provider<NoticeHistoryMvpPresenter<NoticeHistoryView>> presenterProvider) {
        return new AnnouncementHistoryFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AnnouncementHistoryFragment instance) {
        // A null instance fails at once with a clear message instead of failing at the field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls provider.get() again; whether that returns a shared presenter
        // depends on how the provider is scoped.
        instance.presenter = presenterProvider.get();
    }
}
