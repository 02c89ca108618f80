package co.valmera.app.data.model.payments.structure;

import java.util.ArrayList;

/**
 * GET /fees/structure: the tutor's fee structures.
 */
public class FeeStructureModel {

    /**
     * Null if the answer omits it. The getter returns null then.
     */
    public ArrayList<FeeStructure> structures;

    public ArrayList<FeeStructure> getStructures() {
        return structures;
    }
}
