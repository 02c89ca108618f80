package co.valmera.app.data.model.common.SurveyMonkey;

public class SurveyMonkeyHash {
}
