/*
 * Handles the SurveyMonkey SDK's survey-status result for the home activity. When the response
 * says the collector is open, it creates a feedback fragment from the returned html, keeps it in
 * the application-wide surveyFragment field and opens the survey activity with the survey hash. A
 * closed collector or a null response clears that field instead.
 */
package app.home.presenter;

import android.content.Intent;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.ui.common.surveymonkey.SMSurveyActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;

import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackFragment;

import com.surveymonkey.surveymonkeyandroidsdk.SMSurveyStatusTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyStatusTask extends SMSurveyStatusTask {
    public final String surveyId;
    public final String surveyHash;
    public final HomeActivity activity;

    public SurveyStatusTask(HomeActivity activity, String surveyId, String surveyHash) {
        this.activity = activity;
        this.surveyId = surveyId;
        this.surveyHash = surveyHash;
    }

    @Override
    public void onPostExecute(JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                JSONObject surveyStatus = jsonObject.getJSONObject("survey_status");
                // Both keys are read before the closed check, so a response missing the html key
                // throws JSONException even when the collector is closed.
                String html = jsonObject.getString("html");

                boolean isClosed = surveyStatus.getBoolean("collector_closed");

                if (!isClosed) {
                    ValmeraApplication.surveyFragment = SMFeedbackFragment.newInstance(surveyId, html, true);
                    activity.startActivity(new Intent(activity, SMSurveyActivity.class)
                            .putExtra("PARAM_SURVEY_MONKEY_HASH", surveyHash));
                } else {
                    ValmeraApplication.surveyFragment = null;
                }
            } else {
                ValmeraApplication.surveyFragment = null;
            }
        } catch (JSONException e) {
            // On a JSON error the shared fragment field is left as it was and no activity starts.
            e.printStackTrace();
        }
    }
}
