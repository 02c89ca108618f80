package co.valmera.app.data.model.payments.transactions;

public class PaidSummaryModel {
}
