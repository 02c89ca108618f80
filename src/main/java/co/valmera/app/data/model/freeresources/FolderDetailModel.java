package co.valmera.app.data.model.freeresources;

public class FolderDetailModel {
}
