package co.valmera.app.data.model.base;

public class ForceUpdateModel {
}
