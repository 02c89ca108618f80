/*
 * Extends the base view with callbacks to display loaded fee structures, drop one by id, and show
 * a load failure.
 */
package app.feemanagement.structures;

import co.valmera.app.data.model.payments.structure.FeeStructureModel;

import app.home.ui.BaseView;

public interface StructuresSettingsView extends BaseView {

    void showStructures(FeeStructureModel structures);

    void removeStructure(int structureId);

    void showLoadError();
}
