/*
 * Wraps a FeeTransaction list; getTransactionList() returns null when the list is unset, as no
 * default is supplied.
 */
package co.valmera.app.data.model.payments.transactions;

import java.util.ArrayList;

public class FeeTransactionModel {

    public ArrayList<FeeTransaction> transactionList;

    public ArrayList<FeeTransaction> getTransactionList() {
        return transactionList;
    }
}
