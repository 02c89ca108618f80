package co.valmera.app.data.model.student;

public class TestLinkModel {
}
