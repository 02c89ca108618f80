/*
 * Dagger members injector that sets the study-material fragment's presenter field from a provider.
 * Each injectMembers call takes a new get from the provider, so whether fragments share an
 * instance follows that provider's binding.
 */
package app.studymaterial;

import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyMaterialFragment_MembersInjector implements MembersInjector<StudyMaterialFragment> {
    public final Provider<StudyMaterialMvpPresenter<StudyMaterialView>> presenterProvider;

    public StudyMaterialFragment_MembersInjector(Provider<StudyMaterialMvpPresenter<StudyMaterialView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<StudyMaterialFragment> create(Provider<StudyMaterialMvpPresenter<StudyMaterialView>> presenterProvider) {
        return new StudyMaterialFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(StudyMaterialFragment instance) {
        // A null fragment is rejected with an explicit message before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
