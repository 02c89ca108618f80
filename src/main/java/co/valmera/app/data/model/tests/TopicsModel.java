package co.valmera.app.data.model.tests;

public class TopicsModel {
}
