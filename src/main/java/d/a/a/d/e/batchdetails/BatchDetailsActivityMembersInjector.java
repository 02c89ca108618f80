/*
 * Dagger members injector that sets the presenter field of a StudentBatchDetailsActivity from a
 * provider of batch details presenters. create wraps a provider, and each injectMembers call asks
 * that provider for a presenter.
 */
package d.a.a.d.e.batchdetails;

import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchDetailsActivityMembersInjector implements MembersInjector<StudentBatchDetailsActivity> {
    public final Provider<BatchDetailsMvpPresenter<BatchDetailsView>> provider;

    public BatchDetailsActivityMembersInjector(
            Provider<BatchDetailsMvpPresenter<BatchDetailsView>> provider) {
        this.provider = provider;
    }

    public static MembersInjector<StudentBatchDetailsActivity> create(Provider<BatchDetailsMvpPresenter<BatchDetailsView>> provider) {
        return new BatchDetailsActivityMembersInjector(provider);
    }

    @Override
    public void injectMembers(StudentBatchDetailsActivity instance) {
        // A null activity is rejected with a NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked once per injection, so whether activities share a presenter
            // instance depends on how the provider is bound.
            instance.presenter = this.provider.get();
        }
    }
}
