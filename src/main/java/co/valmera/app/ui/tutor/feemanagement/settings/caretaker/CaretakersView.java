package co.valmera.app.ui.tutor.feemanagement.settings.caretaker;

import co.valmera.app.data.model.caretaker.GetCaretakersModel;

import app.home.ui.BaseView;

/**
 * The caretaker list screen, told the tutor's caretakers.
 */
public interface CaretakersView extends BaseView {

    /**
     * Given the loaded caretakers model for the list to show.
     */
    void showCaretakers(GetCaretakersModel model);
}
