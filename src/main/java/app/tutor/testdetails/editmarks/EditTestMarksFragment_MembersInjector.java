/*
 * Dagger members injector for EditTestMarksFragment: injectMembers rejects a null fragment with a
 * NullPointerException, then sets its presenter field from the stored Provider.
 */
package app.tutor.testdetails.editmarks;

import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTestMarksFragment_MembersInjector implements MembersInjector<EditTestMarksFragment> {
    public final Provider<EditTestMarksPresenter<EditTestMarksView>> presenter;

    @Override
    public void injectMembers(EditTestMarksFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked afresh on every call, so whether fragments share one presenter
        // depends on how that provider is scoped.
        instance.presenter = presenter.get();
    }

    public EditTestMarksFragment_MembersInjector(Provider<EditTestMarksPresenter<EditTestMarksView>> presenter) {
        this.presenter = presenter;
    }

    public static MembersInjector<EditTestMarksFragment> create(Provider<EditTestMarksPresenter<EditTestMarksView>> presenter) {
        return new EditTestMarksFragment_MembersInjector(presenter);
    }
}
