/*
 * Dagger members injector that gives TestStatsFragment the same presenter type as the edit-marks
 * screen, EditTestMarksPresenter, taken from the stored Provider once per injectMembers call after
 * a null fragment is rejected with a NullPointerException.
 */
package app.tutor.testdetails.stats;

import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment;

import app.tutor.testdetails.editmarks.EditTestMarksPresenter;
import app.tutor.testdetails.editmarks.EditTestMarksView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestStatsFragment_MembersInjector implements MembersInjector<TestStatsFragment> {
    public final Provider<EditTestMarksPresenter<EditTestMarksView>> presenter;

    @Override
    public void injectMembers(TestStatsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Because the provider is asked on each call, sharing a presenter with the edit-marks
        // screen depends on how that provider is scoped.
        instance.presenter = presenter.get();
    }

    public TestStatsFragment_MembersInjector(Provider<EditTestMarksPresenter<EditTestMarksView>> presenter) {
        this.presenter = presenter;
    }

    public static MembersInjector<TestStatsFragment> create(Provider<EditTestMarksPresenter<EditTestMarksView>> presenter) {
        return new TestStatsFragment_MembersInjector(presenter);
    }
}
