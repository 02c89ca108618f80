package co.valmera.app.data.model.payments.structure;

public class FeeStructureModel {
}
