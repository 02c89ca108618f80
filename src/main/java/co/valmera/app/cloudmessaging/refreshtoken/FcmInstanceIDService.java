package co.valmera.app.cloudmessaging.refreshtoken;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import co.valmera.app.ValmeraApplication;

import app.data.DataManager;
import app.di.module.AppModule2;
import app.notification.token.FcmTokenPresenter;
import app.notification.token.FcmTokenView;

import co.edu.app.cloudmessaging.refreshtoken.FcmInstanceIdServiceMembersInjector;
import co.edu.app.cloudmessaging.refreshtoken.FcmTokenPresenterFactory;
import co.edu.app.di.module.AnnouncementModule_ProvideFcmTokenViewFactory;
import co.edu.app.di.module.ContextModule2_ProvideCompositeDisposableFactory;
import co.edu.app.di.module.NetworkModule2_ProvideSchedulerProviderFactory;

import dagger.internal.MembersInjectors;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Runs when the device's push token changes (the push service's INSTANCE_ID_EVENT): the old
 * token's device record is deleted on the backend, then the stored token is cleared, so that the
 * next registration sends the new one.
 */
public class FcmInstanceIDService extends Service {

    /**
     * This stays null until the members injector in onCreate runs. setInstanceIdService must come
     * after that.
     */
    @Inject
    public FcmTokenView presenter;

    @Override
    public void onCreate() {
        super.onCreate();
        // the wiring of DaggerServiceComponent.injectInstanceIdService, for this service alone
        AppModule2 module = new AppModule2();
        // A method reference, so the application's component is asked for the DataManager only
        // when the presenter factory calls get().
        Provider<DataManager> dataManager = ((ValmeraApplication) getApplication()).getComponent()::appComponent;
        // The no-op members injector means the presenter gets nothing beyond its constructor
        // arguments.
        Provider<FcmTokenPresenter> tokenPresenter = FcmTokenPresenterFactory.create(MembersInjectors.<FcmTokenPresenter>noOp(),
                dataManager, NetworkModule2_ProvideSchedulerProviderFactory.create(module),
                ContextModule2_ProvideCompositeDisposableFactory.create(module));
        // This injection must run before the next line, which dereferences presenter.
        FcmInstanceIdServiceMembersInjector.create(AnnouncementModule_ProvideFcmTokenViewFactory.create(module, tokenPresenter))
                .injectMembers(this);
        // This gives the presenter the service to call back. onTokenSyncFinished is only reachable
        // through this link.
        presenter.setInstanceIdService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        // Every start command triggers a send. START_NOT_STICKY keeps the system from restarting
        // the service with a null intent if the process is killed mid-sync.
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
        presenter.sendTokenToServer();
    }

    /**
     * The backend has answered (either way): the stored token is forgotten and the service ends.
     */
    public void onTokenSyncFinished() {
        // The token is cleared before stopSelf, while the presenter and its data layer are still
        // in use by a live service.
        presenter.clearToken();
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only, so binding to it is refused.
        return null;
    }
}
