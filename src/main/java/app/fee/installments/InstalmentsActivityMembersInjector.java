/*
 * Dagger members injector for the installments activity: it keeps a provider of the fee-record
 * presenter and, in injectMembers, assigns a presenter taken from it to the activity's presenter
 * field. A null activity is rejected with a NullPointerException.
 */
package app.fee.installments;

import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstalmentsActivityMembersInjector implements MembersInjector<PaymentsInstallmentsActivity> {

    public final Provider<FeeRecordPresenter<FeeRecordView>> presenterProvider;

    public InstalmentsActivityMembersInjector(
            Provider<FeeRecordPresenter<FeeRecordView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PaymentsInstallmentsActivity> create(
        Provider<FeeRecordPresenter<FeeRecordView>> presenterProvider) {
        return new InstalmentsActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PaymentsInstallmentsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked once per injection; whether that yields a fresh presenter
            // depends on the binding's scope.
            instance.presenter = presenterProvider.get();
        }
    }
}
