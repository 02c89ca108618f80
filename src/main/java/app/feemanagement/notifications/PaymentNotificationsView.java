/*
 * Extends the base view with the callback shown after notification settings save successfully.
 */
package app.feemanagement.notifications;

import app.home.ui.BaseView;

public interface PaymentNotificationsView extends BaseView {
    void showUpdateSuccess();
}
