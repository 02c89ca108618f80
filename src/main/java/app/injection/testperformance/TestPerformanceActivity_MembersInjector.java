/*
 * Dagger members injector that fills the presenter field of TestPerformanceActivity from a
 * Provider given at creation; create and the constructor only store that provider, and
 * injectMembers asks it for a presenter each time it runs.
 */
package app.injection.testperformance;

import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestPerformanceActivity_MembersInjector implements MembersInjector<TestPerformanceActivity> {
    public final Provider<TestPerformanceMvpPresenter<TestPerformanceView>> presenter;

    @Override
    public void injectMembers(TestPerformanceActivity instance) {
        // A null target is rejected with a NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenter.get();
    }

    public TestPerformanceActivity_MembersInjector(Provider<TestPerformanceMvpPresenter<TestPerformanceView>> presenter) {
        this.presenter = presenter;
    }

    public static MembersInjector<TestPerformanceActivity> create(Provider<TestPerformanceMvpPresenter<TestPerformanceView>> presenter) {
        return new TestPerformanceActivity_MembersInjector(presenter);
    }
}
