/*
 * Factory for ChatRepository: each get() pulls an implementation from the provider and returns
 * what AppModule makes of it.
 */
package app.di.module;

import app.data.chat.ChatRepository;
import app.data.chat.ChatRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule {

    public static Factory<ChatRepository> provideChatRepository(AppModule module, Provider<ChatRepositoryImpl> chatRepository) {
        return () -> module.provideChatRepository(chatRepository.get());
    }
}
