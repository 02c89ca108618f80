/*
 * Builds the singleton dependency graph by hand, in the shape Dagger generates. A Builder captures
 * the AppModule, and initialize wires a chain of providers from it. Context and a URL string feed
 * shared user preferences, and a separately obtained ApiServiceImpl feeds ValmeraApiService.
 * Context and an API-key string feed a chat database helper and then a chat repository. These
 * combine into DataManager2 and then DataManager, from which both appComponent() and the
 * application injector draw. Eight of the providers are wrapped in DoubleCheck, so each of those
 * objects is created once per component, on first use.
 */
package app.di.component;

import android.app.Application;
import android.content.Context;

import co.valmera.app.ValmeraApplication;

import app.InjectorMembersFactory;
import app.data.AppDataManagerFactory;
import app.data.DataManager;
import app.data.DataManager2;
import app.data.chat.ChatDbOpenHelper;
import app.data.chat.ChatDbOpenHelperFactory;
import app.data.chat.ChatRepository;
import app.data.chat.ChatRepositoryImpl;
import app.data.chat.ChatRepositoryImplFactory;
import app.network.api.ApiServiceImpl;
import app.network.api.ValmeraApiService;
import app.network.api.InstanceFactory;
import app.prefs.SharedUserPreferences;
import app.prefs.SharedUserPreferencesFactory;
import app.prefs.UserPreferences;
import app.di.module.ApplicationModule;
import app.di.module.AppModule;
import app.di.module.ConfigModule;
import app.di.module.ContextModule;
import app.di.module.NetworkModule;
import app.di.module.PreferencesModule;
import app.di.module.RepositoryModule;
import app.di.module.StorageModule;
import app.di.module.UrlModule;

import dagger.MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {

    /**
     * Field names do not describe what the fields hold, so read each one by its generic type. For
     * example, retrofitProvider supplies ChatRepositoryImpl and dataManagerProvider supplies
     * SharedUserPreferences.
     */
    public Provider<String> apiKeyProvider;
    public Provider<ChatRepositoryImpl> retrofitProvider;
    public Provider<ApiServiceImpl> dispatcherProvider;
    public MembersInjector<ValmeraApplication> applicationMembersInjector;
    public Provider<String> urlProvider;
    public Provider<ValmeraApiService> networkProvider;
    public Provider<ChatRepository> apiProvider;
    public Provider<SharedUserPreferences> dataManagerProvider;
    public Provider<DataManager> appComponentProvider;
    public Provider<Context> contextProvider;
    public Provider<ChatDbOpenHelper> clientFactoryProvider;
    public Provider<DataManager2> serviceManagerProvider;
    public Provider<UserPreferences> repositoryProvider;
    public Provider<Application> applicationProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every provider is assigned here before the component is returned. No get() can therefore
     * reach an unset field.
     */
    public AppComponentImpl(Builder builder) {

        initialize(builder);

    }
    /**
     * The order of assignments matters: each provider is set only after the providers it takes as
     * arguments. Moving serviceManagerProvider above repositoryProvider, for instance, would hand
     * a null provider to AppDataManagerFactory. Only wiring happens here; no object in the chain
     * is built until something calls get().
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final Builder builder) {

        // getModule reads the module stored by setModule. build() refuses to construct the
        // component while it is null, so every module call here sees a real AppModule.
        this.contextProvider =
                ContextModule.provideContext(Builder.getModule(builder));
        this.urlProvider =
                UrlModule.provideUrl(Builder.getModule(builder));
        // DoubleCheck.provider memoizes with double-checked locking. The first get() creates
        // SharedUserPreferences, and later calls, from any thread, return that same object.
        this.dataManagerProvider =
                DoubleCheck.provider(SharedUserPreferencesFactory.create(contextProvider, urlProvider));
        this.repositoryProvider =
                DoubleCheck.provider(PreferencesModule.provideUserPreferences(Builder.getModule(builder),
                        dataManagerProvider));

        // This chain starts from InstanceFactory rather than the module. Its memoized
        // ApiServiceImpl is then wrapped by StorageModule into the single ValmeraApiService.
        this.dispatcherProvider =
                DoubleCheck.provider(InstanceFactory.getInstance());
        this.networkProvider =
                DoubleCheck.provider(StorageModule.provideApiService(Builder.getModule(builder),
                        dispatcherProvider));

        // The API-key provider is not wrapped in DoubleCheck here, so any caching depends on what
        // ConfigModule returns.
        this.apiKeyProvider =
                ConfigModule.provideApiKey(Builder.getModule(builder));
        // ChatDbOpenHelper gets a no-op members injector, so nothing is injected into it after
        // construction. Its provider is not memoized. Because the ChatRepositoryImpl provider
        // wrapping it is memoized, the helper is requested once through that path.
        this.clientFactoryProvider =
                ChatDbOpenHelperFactory.create(MembersInjectors.<ChatDbOpenHelper>noOp(),
                        contextProvider,
                        apiKeyProvider);
        this.retrofitProvider =
                DoubleCheck.provider(ChatRepositoryImplFactory.create(clientFactoryProvider));
        this.apiProvider =
                DoubleCheck.provider(NetworkModule.provideChatRepository(Builder.getModule(builder),
                        retrofitProvider));
        // DataManager2 combines context, user preferences, the API service and the chat
        // repository. Its first get() triggers creation of all four upstream objects.
        this.serviceManagerProvider =
                DoubleCheck.provider(AppDataManagerFactory.create(contextProvider,
                        repositoryProvider,
                        networkProvider,
                        apiProvider));
        // This memoized DataManager is the single object shared by appComponent(), the application
        // injector and, through appComponent(), the providers of dependent components.
        this.appComponentProvider =
                DoubleCheck.provider(RepositoryModule.provideDataManager(Builder.getModule(builder),
                        serviceManagerProvider));
        // The ValmeraApplication injector takes only the DataManager provider, so that is the only
        // binding it can set on the application.
        this.applicationMembersInjector =
                InjectorMembersFactory.create(appComponentProvider);
        this.applicationProvider =
                ApplicationModule.provideApplication(Builder.getModule(builder));
    }

    @Override
    public void injectApplication(ValmeraApplication instance) {
        // The first call typically triggers the whole lazy chain behind DataManager, including
        // preferences, API service and chat database helper, on the calling thread.
        applicationMembersInjector.injectMembers(instance);
    }

    @Override
    public DataManager appComponent() {
        // Repeated calls return the same DataManager for this component instance. A second
        // AppComponentImpl would hold its own separate set of singletons.
        return appComponentProvider.get();
    }


  /**
   * The module field is public, so it can also be assigned directly, which bypasses the null check
   * in setModule.
   */
  public static final class Builder {
        public AppModule module;

        /**
         * This returns null if called before a module is set. initialize only calls it after
         * build() has checked the module.
         */
        public static AppModule getModule(Builder builder) {
            return builder.module;
        }

        /**
         * Sets the given module.
         */
        public Builder setModule(AppModule module) {
            // Dagger's Preconditions.checkNotNull throws NullPointerException on null, so a bad
            // module fails here rather than later in build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Returns a new {@link AppComponent} built from the module set on this builder.
         *
         * @throws IllegalStateException if {@link #setModule} has not been called.
         */
        public AppComponent build() {
            if (module == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }
    }
}
