/*
 * Handles the result of a survey status check. When the JSON result says the survey's collector is
 * still open, it builds a feedback fragment from the returned HTML, stores it in a static field of
 * the application class, and opens the survey activity with the survey hash as an extra. A null
 * result or a closed collector sets that static field to null instead.
 */
package app.student.home;

import android.content.Intent;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.ui.common.surveymonkey.SMSurveyActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;

import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackFragment;

import com.surveymonkey.surveymonkeyandroidsdk.SMSurveyStatusTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyStatusTask extends SMSurveyStatusTask {
    public final String surveyId;
    public final StudentHomeActivity activity;
    public final String surveyHash;

    public SurveyStatusTask(StudentHomeActivity activity, String surveyId, String surveyHash) {
        this.activity = activity;
        this.surveyId = surveyId;
        this.surveyHash = surveyHash;
    }

    @Override
    public void onPostExecute(JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                // getJSONObject, getString and getBoolean throw JSONException when a key is
                // missing. The catch only prints the trace, leaving the static field as it was and
                // starting no activity.
                JSONObject surveyStatus = jsonObject.getJSONObject("survey_status");
                String htmlContent = jsonObject.getString("html");
                boolean isSurveyCollectorClosed = surveyStatus.getBoolean("collector_closed");
                if (!isSurveyCollectorClosed) {
                    // The fragment is stored before the activity is started, so the field is
                    // already set when that activity begins.
                    ValmeraApplication.surveyFragment = SMFeedbackFragment.newInstance(surveyId, htmlContent, true);
                    activity.startActivity(new Intent(activity, SMSurveyActivity.class).putExtra("PARAM_SURVEY_MONKEY_HASH", surveyHash));
                } else {
                    ValmeraApplication.surveyFragment = null;
                }
            } else {
                ValmeraApplication.surveyFragment = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
