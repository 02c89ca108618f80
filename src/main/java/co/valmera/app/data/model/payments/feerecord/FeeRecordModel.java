/*
 * Wraps one FeeRecord under feeRecord, which stays null until set.
 */
package co.valmera.app.data.model.payments.feerecord;

/**
 * GET /fees/record/{recordId}.
 */
public class FeeRecordModel {

    public FeeRecord feeRecord;

    public FeeRecord getFeeRecord() {
        return feeRecord;
    }
}
