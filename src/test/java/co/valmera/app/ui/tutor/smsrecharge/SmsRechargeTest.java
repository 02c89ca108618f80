/*
 * Robolectric test that logs a tutor in against the backend stub, opens the SMS-recharge screen
 * and checks that its presenter reports that tutor's mobile. It then builds a batch presenter and
 * a course presenter by hand from the activity module's scheduler and disposable, and checks that
 * each factory's get() returns an object equal to the one its supplier hands in.
 */
package co.valmera.app.ui.tutor.smsrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.home.HomeActivity;

import co.edu.app.ui.home.explore.batch.BatchMvpView;
import co.edu.app.ui.home.explore.batch.BatchPresenter;
import co.edu.app.ui.home.explore.course.CourseMvpView;
import co.edu.app.ui.home.explore.course.CoursePresenter;
import co.edu.app.ui.tutor.smsrecharge.SmsRechargePresenter;

import app.di.module.ActivityModule;
import app.di.module.BatchFactory;
import app.di.module.CourseFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

/**
 * The SMS-recharge screen and the explore presenters, as far as the first commit has them: built
 * by their factories with the logged-in session.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsRechargeTest {

    /**
     * A fresh backend for every test: started before each test and stopped after it, so seeded
     * users never leak between tests.
     */
    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theScreenAndTheExplorePresentersAreBuiltWithTheSession() {
        // Logs in with this mobile as a tutor. The presenter below is expected to report the same
        // number back.
        HomeActivity home = TestSupport.goHome(backend, "9100000051", BackendStub.TUTOR, HomeActivity.class).get();
        // Built only after goHome, so the session already holds the tutor whose mobile the
        // presenter returns.
        SmsRechargeActivity screen = Robolectric.buildActivity(SmsRechargeActivity.class).setup().get();
        assertTrue(screen.presenter instanceof SmsRechargePresenter);
        assertEquals("9100000051", screen.presenter.getCurrentUserMobile());

        ActivityModule module = new ActivityModule(home);
        BatchPresenter<BatchMvpView> batch = new BatchPresenter<>(TestSupport.dataManager(), module.provideSchedulerProvider(), module.provideCompositeDisposable());
        // The factory is given a supplier that returns batch, and its result must equal that
        // presenter.
        assertEquals(batch, BatchFactory.create(module, () -> batch).get());
        CoursePresenter<CourseMvpView> course = new CoursePresenter<>(TestSupport.dataManager(), module.provideSchedulerProvider(), module.provideCompositeDisposable());
        assertEquals(course, CourseFactory.create(module, () -> course).get());
        // The course presenter must report ready once the factory has returned it.
        assertTrue(course.isReady());
    }
}
