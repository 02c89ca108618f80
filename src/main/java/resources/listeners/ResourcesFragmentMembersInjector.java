/*
 * Dagger members injector that sets ResourcesFragment.presenter from a provider of the resources
 * presenter. The static create method is the factory that builds it from that provider.
 */
package resources.listeners;

import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourcesFragmentMembersInjector implements MembersInjector<ResourcesFragment> {

    public final Provider<ResourcesPresenter<ResourceListView>> presenterProvider;

    public ResourcesFragmentMembersInjector(Provider<ResourcesPresenter<ResourceListView>> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<ResourcesFragment> create(Provider<ResourcesPresenter<ResourceListView>> provider) {
        return new ResourcesFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(ResourcesFragment resourcesFragment) {
        // A null fragment is rejected with a NullPointerException before the provider is used.
        if (resourcesFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection stores whatever the provider's get returns at that moment.
            resourcesFragment.presenter = presenterProvider.get();
        }
    }
}
