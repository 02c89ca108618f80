package app.data;

import co.valmera.app.data.model.payments.transactions.FeeTransactionModel;

import app.data.chat.ChatRepository;
import app.network.api.ValmeraApiService;
import app.prefs.UserPreferences;

import io.reactivex.Observable;

/**
 * One facade over preferences, the API service and the chat store, so presenters need a single
 * dependency.
 */
public interface DataManager extends UserPreferences, ValmeraApiService, ChatRepository {

    // Fees (paid, unpaid, upcoming tabs): the student's own list under the name its callers use.
    default Observable<FeeTransactionModel> getStudentFeeTransactions(String token, String type, String search, int limit, int offset, String startDate, String endDate, Integer studentId) { return getStudentFeeTransactionList(token, type, search, limit, offset, startDate, endDate, studentId); }
}
