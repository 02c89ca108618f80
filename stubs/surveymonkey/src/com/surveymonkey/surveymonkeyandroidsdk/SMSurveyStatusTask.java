/*
 * Stand-in for the SurveyMonkey SDK's background task that fetches a survey's status page; the
 * SDK is not served by a package registry and the SurveyMonkey service cannot be reached here, so
 * the fetch yields no page and onPostExecute gets null.
 */
package com.surveymonkey.surveymonkeyandroidsdk;

import android.os.AsyncTask;

import org.json.JSONObject;

public class SMSurveyStatusTask extends AsyncTask<String, Void, JSONObject> {

    @Override
    protected JSONObject doInBackground(String... surveyHash) {
        return null;
    }

    @Override
    public void onPostExecute(JSONObject result) {
    }
}
