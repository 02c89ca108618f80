package app.data;

import app.data.chat.ChatRepository;
import app.network.api.ValmeraApiService;
import app.prefs.UserPreferences;

/**
 * One facade over preferences, the API service and the chat store, so presenters need a single
 * dependency.
 */
public interface DataManager extends UserPreferences, ValmeraApiService, ChatRepository {

    // ---- names callers use for API methods (issue 18) ----
    default io.reactivex.Observable<co.valmera.app.data.model.base.BaseResponseModel> createTutorEvent(String token, com.google.gson.JsonObject body) { return addTutorEvent(token, body); }
}
