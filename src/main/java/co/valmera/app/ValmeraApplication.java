/*
 * Sets up the app-wide singletons when the process starts: builds the dependency component,
 * injects its own DataManager, initialises the image loader and Intercom, and publishes itself as
 * the static instance. Other code then reaches the graph through getComponent and the shared
 * download queue through getInstance().getDownloadManager().
 */
package co.valmera.app;

import android.app.Application;

import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.data.DataManager;
import app.di.component.AppComponent;
import app.di.component.AppComponentImpl;
import app.di.module.AppModule;

import javax.inject.Inject;

/**
 * Builds the app graph at start; every screen and service is injected from it.
 */
public class ValmeraApplication extends Application {

    /**
     * The survey that the home found open, for the survey screen to show.
     */
    public static SMFeedbackFragment surveyFragment;

    /**
     * The conversation whose chat window is open, if any.
     */
    public static String currentConversationId;

    @Inject
    public DataManager dataManager;

    public AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // The component must exist before injectApplication runs; until then dataManager is null.
        component = new AppComponentImpl.Builder().setModule(new AppModule(this)).build();
        component.injectApplication(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // instance is assigned only here, so getInstance returns null until onCreate has run.
        instance = this;
        io.intercom.android.sdk.Intercom.initialize(this);
    }

    public AppComponent getComponent() {
        return component;
    }

    // file downloads (payment receipts): the app's one download queue
    public static ValmeraApplication instance;
    public com.thin.downloadmanager.ThinDownloadManager downloadManager;

    public static ValmeraApplication getInstance() {
        return instance;
    }

    /**
     * Synchronized lazy creation, so concurrent first callers share one ThinDownloadManager.
     */
    public synchronized com.thin.downloadmanager.ThinDownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new com.thin.downloadmanager.ThinDownloadManager();
        }
        return downloadManager;
    }
}
