/*
 * Declares the presenter operation that saves a tutor's payment notification settings, typed by
 * its view.
 */
package app.feemanagement.notifications;

import co.valmera.app.data.model.payments.settings.FeeSettings;

import app.home.ui.MvpView;

public interface PaymentNotificationsPresenter<V extends PaymentNotificationsView> extends MvpView<V> {
    void updateNotifications(FeeSettings feeSettings, int caretakerTutorId);

}
