/*
 * View callbacks for showing a created or updated fee structure and prompting about an auto
 * structure.
 */
package app.feestructure.installments;

import co.valmera.app.data.model.payments.structure.FeeStructure;

import app.home.ui.BaseView;

public interface StructureInstallmentsView extends BaseView {

    void showStructure(FeeStructure feeStructure);

    void showUpdatedStructure(FeeStructure feeStructure);

    void showAutoStructureDialog();
}
