/*
 * Stand-in for the SurveyMonkey SDK's survey fragment; the SDK is not served by a package registry
 * and its service cannot be had here. It shows the survey page that the app hands it as text.
 */
package com.surveymonkey.surveymonkeyandroidsdk;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class SMFeedbackFragment extends Fragment {

    public String surveyId;
    public String html;

    public static SMFeedbackFragment newInstance(String surveyId, String html, boolean showTitle) {
        SMFeedbackFragment fragment = new SMFeedbackFragment();
        fragment.surveyId = surveyId;
        fragment.html = html;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(inflater.getContext());
        page.setText(Html.fromHtml(html != null ? html : ""));
        return page;
    }
}
