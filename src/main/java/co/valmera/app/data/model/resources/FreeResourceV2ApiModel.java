package co.valmera.app.data.model.resources;

public class FreeResourceV2ApiModel {
}
