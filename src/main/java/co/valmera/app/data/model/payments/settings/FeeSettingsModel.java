package co.valmera.app.data.model.payments.settings;

public class FeeSettingsModel {
}
