/*
 * Dagger members injector that fills the activity's presenter field from a provider. It must run
 * before the activity first uses that field.
 */
package app.composemessage;

import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateMessageActivity_MembersInjector implements MembersInjector<CreateMessageActivity> {
    public final Provider<ComposeMessageView<ComposeMessageCallbacks>> presenterProvider;

    public CreateMessageActivity_MembersInjector(Provider<ComposeMessageView<ComposeMessageCallbacks>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CreateMessageActivity instance) {
        // Injecting into null is rejected with a NullPointerException that carries an explicit
        // message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection takes a value from the provider, so sharing depends on the provider's
        // scope.
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static factory used by Dagger-generated code to wire this injector to a presenter provider.
     */
    public static MembersInjector<CreateMessageActivity> create(Provider<ComposeMessageView<ComposeMessageCallbacks>> presenterProvider) {
        return new CreateMessageActivity_MembersInjector(presenterProvider);
    }
}
