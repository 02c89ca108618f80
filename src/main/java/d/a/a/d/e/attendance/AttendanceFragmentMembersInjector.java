/*
 * Dagger members injector that sets the presenter field of a StudentAttendanceFragment from a
 * provider of attendance presenters. create wraps a provider, and each injectMembers call asks
 * that provider for a presenter.
 */
package d.a.a.d.e.attendance;

import co.valmera.app.ui.student.attendance.StudentAttendanceFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendanceFragmentMembersInjector implements MembersInjector<StudentAttendanceFragment> {
    public final Provider<AttendanceContractPresenter<AttendanceView>> provider;

    public AttendanceFragmentMembersInjector(
            Provider<AttendanceContractPresenter<AttendanceView>> provider) {
        this.provider = provider;
    }

    public static MembersInjector<StudentAttendanceFragment> create(Provider<AttendanceContractPresenter<AttendanceView>> provider) {
        return new AttendanceFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(StudentAttendanceFragment instance) {
        // A null fragment is rejected with a NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked once per injection, so whether fragments share a presenter
            // depends on how the provider is bound.
            instance.presenter = this.provider.get();
        }
    }
}
