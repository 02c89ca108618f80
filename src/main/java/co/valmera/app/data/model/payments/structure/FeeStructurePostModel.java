package co.valmera.app.data.model.payments.structure;

/**
 * POST /fees/structure: the stored structure (its new id).
 */
public class FeeStructurePostModel {

    /**
     * Null if the answer has no such key, so check it before reading the new id.
     */
    public FeeStructure feeStructure;

    public FeeStructure getFeeStructure() {
        return feeStructure;
    }
}
