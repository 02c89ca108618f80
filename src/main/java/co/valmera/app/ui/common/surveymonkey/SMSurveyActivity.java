/*
 * Hosts the fragment held in ValmeraApplication.surveyFragment after reading a hash from the
 * intent. It finishes at once when that static field is null.
 */
package co.valmera.app.ui.common.surveymonkey;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.ui.base.BaseActivity;

/**
 * Shows the open survey that the home found (ValmeraApplication.surveyFragment); closes when there
 * is none.
 */
public class SMSurveyActivity extends BaseActivity {

    public String surveyHash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surveyHash = getIntent().getStringExtra("PARAM_SURVEY_MONKEY_HASH");
        // The null check comes before setContentView, so the empty case shows no layout at all.
        if (ValmeraApplication.surveyFragment == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_survey);
        // commitNow puts the fragment in place before onCreate returns, rather than on a later
        // pass.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.survey_container, ValmeraApplication.surveyFragment)
                .commitNow();
    }
}
