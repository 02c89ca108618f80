/*
 * An empty model, so parsing any JSON into it keeps no values.
 */
package co.valmera.app.data.model.sms;

public class SmsDetailsModel {
}
