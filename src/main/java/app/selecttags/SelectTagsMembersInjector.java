/*
 * Dagger members injector that fills the presenter field of an existing select-tags activity. Each
 * injectMembers call asks the provider for a presenter, so whether activities share one instance
 * follows the provider's binding.
 */
package app.selecttags;

import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectTagsMembersInjector implements MembersInjector<SelectTagsActivity> {
    public final Provider<SelectTagsPresenter<SelectTagsView>> presenterProvider;

    public SelectTagsMembersInjector(Provider<SelectTagsPresenter<SelectTagsView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SelectTagsActivity> create(Provider<SelectTagsPresenter<SelectTagsView>> presenterProvider) {
        return new SelectTagsMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectTagsActivity instance) {
        // A null activity fails at once with an explicit message, before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
