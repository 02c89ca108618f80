package co.edu.app.di.module;

import app.di.module.AppModule2;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A new CompositeDisposable from AppModule2 on each get.
 */
public final class ContextModule2_ProvideCompositeDisposableFactory {

    public static Factory<CompositeDisposable> create(AppModule2 module) {
        // The module is called on every get. Any sharing of one CompositeDisposable has to come
        // from the module, because nothing here caches it.
        return module::provideCompositeDisposable;
    }
}
