/*
 * Dagger member injector for SelectActivity: injectMembers sets the activity's presenter from the
 * wrapped provider and throws on a null activity.
 */
package app.ui.selectitem.di;

import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectActivityInjector implements MembersInjector<SelectActivity> {
    public final Provider<SelectItemMvpPresenter<SelectItemMvpView>> presenterProvider;

    public SelectActivityInjector(Provider<SelectItemMvpPresenter<SelectItemMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SelectActivity> create(Provider<SelectItemMvpPresenter<SelectItemMvpView>> presenterProvider) {
        return new SelectActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A fresh get call is made per injection, so sharing depends on the provider's scope.
            instance.presenter = presenterProvider.get();
        }
    }
}
