/*
 * Presenter contract for creating or updating a fee structure with its instalments for a tutor.
 */
package app.feestructure.installments;

import co.valmera.app.data.model.payments.structure.FeeStructure;

import app.home.ui.MvpView;

public interface StructureInstallmentsPresenter<V extends StructureInstallmentsView> extends MvpView<V> {

    void createStructure(FeeStructure feeStructure, int caretakerTutorId);

    void updateStructure(FeeStructure feeStructure, int caretakerTutorId, boolean isAutoChanged);

}
