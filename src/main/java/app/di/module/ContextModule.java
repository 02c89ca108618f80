/*
 * Exposes AppModule's context as a Factory; each get() calls the module again.
 */
package app.di.module;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextModule {

    public static Factory<Context> provideContext(AppModule module) {
        return module::provideContext;
    }
}
