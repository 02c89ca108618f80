/*
 * Dagger member injector for BatchTimingFragment: create wraps a presenter provider, and
 * injectMembers sets the fragment's presenter field from it. It must run on a non-null fragment
 * before that fragment uses its presenter.
 */
package app.ui.batchtiming.di;

import co.valmera.app.ui.tutor.createbatch.batchtiming.BatchTimingFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchTimingFragmentInjector implements MembersInjector<BatchTimingFragment> {
    public final Provider<BatchTimingMvpPresenter<BatchTimingMvpView>> presenterProvider;

    public BatchTimingFragmentInjector(Provider<BatchTimingMvpPresenter<BatchTimingMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BatchTimingFragment> create(Provider<BatchTimingMvpPresenter<BatchTimingMvpView>> presenterProvider) {
        return new BatchTimingFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BatchTimingFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked again on every call, so whether fragments share one presenter
            // depends on how that provider is scoped.
            instance.presenter = presenterProvider.get();
        }
    }
}
