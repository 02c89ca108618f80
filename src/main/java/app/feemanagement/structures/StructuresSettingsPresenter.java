/*
 * Declares the presenter operations for loading and deleting fee structures, each scoped by a
 * caretaker tutor id.
 */
package app.feemanagement.structures;

import app.home.ui.MvpView;

public interface StructuresSettingsPresenter<V extends StructuresSettingsView> extends MvpView<V> {

    void deleteStructure(int templateId, int caretakerTutorId);

    void loadStructures(int caretakerTutorId);

}
