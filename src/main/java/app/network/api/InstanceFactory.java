package app.network.api;

import dagger.internal.Factory;

/**
 * Factory for the API service, which needs no arguments.
 */
public enum InstanceFactory implements Factory<ApiServiceImpl> {
    INSTANCE;

    @Override
    public ApiServiceImpl get() {
        // The enum is one shared factory, but every get() builds a new ApiServiceImpl.
        return new ApiServiceImpl();
    }

    public static Factory<ApiServiceImpl> getInstance() {
        return INSTANCE;
    }
}
