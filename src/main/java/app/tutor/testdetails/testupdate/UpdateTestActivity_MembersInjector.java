/*
 * Dagger members injector for UpdateTestActivity: injectMembers rejects a null activity with a
 * NullPointerException, then sets its presenter field from the stored Provider, which is asked
 * anew on every call.
 */
package app.tutor.testdetails.testupdate;

import co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateTestActivity_MembersInjector implements MembersInjector<UpdateTestActivity> {
    public final Provider<UpdateTestPresenter<UpdateTestView>> presenter;

    @Override
    public void injectMembers(UpdateTestActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenter.get();
    }

    public UpdateTestActivity_MembersInjector(Provider<UpdateTestPresenter<UpdateTestView>> presenter) {
        this.presenter = presenter;
    }

    public static MembersInjector<UpdateTestActivity> create(Provider<UpdateTestPresenter<UpdateTestView>> presenter) {
        return new UpdateTestActivity_MembersInjector(presenter);
    }
}
