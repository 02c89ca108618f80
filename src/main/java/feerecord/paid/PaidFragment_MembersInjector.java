/*
 * Dagger members injector that sets a PaidFragment's presenter field from the provider it was
 * created with.
 */
package feerecord.paid;

import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaidFragment_MembersInjector implements MembersInjector<PaidFragment>
{
    public final Provider<PaidMvpPresenter<PaidMvpView>> provider;

    public PaidFragment_MembersInjector(Provider<PaidMvpPresenter<PaidMvpView>> provider)
    {
        this.provider = provider;
    }

    public static MembersInjector<PaidFragment> create(Provider<PaidMvpPresenter<PaidMvpView>> provider)
    {
        return new PaidFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(PaidFragment instance)
    {
        if (instance == null)
        {
            // A null target fails at once, before the provider is asked for anything.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() again, so sharing a presenter depends on the provider's
        // scope.
        instance.presenter = provider.get();
    }
}
