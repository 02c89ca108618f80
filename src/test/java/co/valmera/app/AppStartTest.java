/*
 * Checks the application's dependency graph at start. The app holds a single DataManager2, and the
 * component hands out that same object on every call. The launcher activity gets a
 * CheckUserPresenter that is attached to it and shares that data manager.
 */
package co.valmera.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import co.valmera.app.ui.common.checkUser.CheckUserActivity;

import app.checkuser.mvp.CheckUserPresenter;
import app.data.DataManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appGraphIsBuiltAtStartWithOneDataManager() {
        ValmeraApplication app = TestSupport.app();
        assertTrue(app.dataManager instanceof DataManager2);
        // assertSame, not equals: the component must return the very object held in the app field,
        // and repeated calls must not build a new one.
        assertSame(app.dataManager, app.getComponent().appComponent());
        assertSame(app.getComponent().appComponent(), app.getComponent().appComponent());
    }

    @Test
    public void launcherIsInjectedWithItsPresenterAttached() {
        CheckUserActivity activity = TestSupport.launch().get();
        assertNotNull(activity.presenter);
        assertTrue(activity.presenter instanceof CheckUserPresenter);
        // The presenter's view being the launched activity shows it was attached during launch,
        // not only created.
        assertSame(activity, ((CheckUserPresenter<?>) activity.presenter).getMvpView());
        assertSame(TestSupport.dataManager(), ((CheckUserPresenter<?>) activity.presenter).getDataManager());
    }
}
