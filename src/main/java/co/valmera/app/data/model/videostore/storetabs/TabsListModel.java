package co.valmera.app.data.model.videostore.storetabs;

public class TabsListModel {
}
