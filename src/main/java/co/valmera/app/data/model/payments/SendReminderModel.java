/*
 * Declares no fields or methods, so an instance carries no data.
 */
package co.valmera.app.data.model.payments;

public class SendReminderModel {
}
