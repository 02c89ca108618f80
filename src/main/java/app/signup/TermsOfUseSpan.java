/*
 * Clickable span that styles part of the sign-up text as an underlined link and, on tap, passes a
 * fixed terms-of-use address and the activity to ErrorLogger.openLink.
 */
package app.signup;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.constants.ErrorLogger;

import co.april2019.thc.R;
import co.valmera.app.ui.common.signup.SignupActivity;

public class TermsOfUseSpan extends ClickableSpan {
    public final SignupActivity activity;

    public TermsOfUseSpan(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ErrorLogger.openLink(activity, "https://terms-host.example/termsOfUse.html");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Calling super first applies ClickableSpan's default link styling; the underline and
        // colour set after it then take precedence.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(activity.getResources().getColor(R.color.link));
    }
}
