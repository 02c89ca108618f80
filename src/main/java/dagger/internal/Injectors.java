package dagger.internal;

import dagger.MembersInjector;

public final class Injectors {
    /**
     * A no-op instance that can be used to satisfy a {@code MembersInjector<Object>} dependency.
     */
    private enum NoOpMembersInjector implements MembersInjector<Object> {
        INSTANCE;

        /**
         * Injects nothing, but still rejects null so callers see the same null contract as with a
         * real injector.
         */
        @Override
        public void injectMembers(Object instance) {
            Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Returns an instance of a {@code MembersInjector<Object>} that injects no members.
     */
    @SuppressWarnings("unchecked")
    public static <T> MembersInjector<T> noOpInjector() {
        // The unchecked cast holds because the instance ignores its argument's type and only
        // null-checks it.
        return (MembersInjector<T>) NoOpMembersInjector.INSTANCE;
    }

    /**
     * Injects members into {@code instance} using {@code membersInjector}, and returns
     * {@code instance}.
     */
    public static <T> T injectAndReturn(MembersInjector<T> membersInjector, T instance) {
        // The same instance is returned, which lets injection be chained inside an expression.
        membersInjector.injectMembers(instance);
        return instance;
    }
}
