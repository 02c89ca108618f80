/*
 * Hands out app-wide objects from the one Application kept at construction. The context and
 * application providers both return that same object, and the name methods return fixed constants.
 * Each interface provider returns the implementation it is given unchanged. This binds
 * UserPreferences, ValmeraApiService, ChatRepository and DataManager to their concrete classes.
 */
package app.di.module;

import android.app.Application;
import android.content.Context;

import app.data.DataManager;
import app.data.DataManager2;
import app.data.chat.ChatRepository;
import app.data.chat.ChatRepositoryImpl;
import app.network.api.ApiServiceImpl;
import app.network.api.ValmeraApiService;
import app.prefs.SharedUserPreferences;
import app.prefs.UserPreferences;

/**
 * The app-wide bindings: the application, the preference file and chat database names, and the
 * implementations behind each data-layer interface.
 */
public class AppModule {

    public static final String PREF_NAME = "valmera_prefs";
    public static final String DB_NAME = "valmera_chat.db";

    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * The context is the application itself, which lives as long as the process rather than as
     * long as a screen.
     */
    public Context provideContext() {
        return application;
    }

    public Application provideApplication() {
        return application;
    }

    public String providePreferenceName() {
        return PREF_NAME;
    }

    public String provideDatabaseName() {
        return DB_NAME;
    }

    public UserPreferences provideUserPreferences(SharedUserPreferences preferences) {
        return preferences;
    }

    public ValmeraApiService provideApiService(ApiServiceImpl apiService) {
        return apiService;
    }

    public ChatRepository provideChatRepository(ChatRepositoryImpl chatRepository) {
        return chatRepository;
    }

    public DataManager provideDataManager(DataManager2 dataManager) {
        return dataManager;
    }
}
