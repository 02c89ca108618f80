package co.valmera.app.data.model.payments.studentpayments;

public class StudentSummaryModel {
}
