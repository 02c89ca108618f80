/*
 * Builds a JSON table of error messages from string resources, keyed by the device's current
 * language. toJson reaches the context through a weak reference, so a context that has been
 * collected yields {} and is not kept alive. The output nests language, then errors, then one
 * entry per error-type name, for example {"en":{"errors":{"badConnection":"..."}}}.
 */
package player.config;

import android.content.Context;

import video.player.sdk.util.JsonConvertible;

import video.player.sdk.errors.ErrorType;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import player.resources.LicenseStringIds;

public final class ErrorMessagesJson implements JsonConvertible {
    public final WeakReference<Context> contextRef;

    public ErrorMessagesJson(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public final JSONObject toJson() {
        try {
            Context context = contextRef.get();
            if(context == null) {
                return new JSONObject();
            }
            JSONObject root = new JSONObject();
            // Only the language part of the default locale is used, for example en for an en_US
            // locale.
            String language = Locale.getDefault().getLanguage();

            JSONObject localeObject = new JSONObject();
            JSONObject errorsObject = new JSONObject();

            errorsObject.put(ErrorType.badConnection.name(), getStringOrNull(context, LicenseStringIds.jw_error_bad_connection));
            errorsObject.put(ErrorType.cantLoadPlayer.name(), getStringOrNull(context, LicenseStringIds.jw_error_cant_load_player));
            errorsObject.put(ErrorType.cantPlayVideo.name(), getStringOrNull(context, LicenseStringIds.jw_error_cant_play_video));
            errorsObject.put(ErrorType.liveStreamDown.name(), getStringOrNull(context, LicenseStringIds.jw_error_live_stream_down));
            errorsObject.put(ErrorType.protectedContent.name(), getStringOrNull(context, LicenseStringIds.jw_error_protected_content));
            errorsObject.put(ErrorType.technicalError.name(), getStringOrNull(context, LicenseStringIds.jw_error_technical_error));

            localeObject.put("errors", errorsObject);
            root.put(language, localeObject);
            return root;
        } catch (JSONException ex) {
            ex.getMessage();
            return new JSONObject();
        }
    }

    /**
     * An empty resource string becomes null. JSONObject.put with a null value removes the key, so
     * an error whose string is empty is left out of the errors object.
     */
    public static String getStringOrNull(Context context, int stringId) {
        String string = context.getString(stringId);
        if(string.isEmpty()) {
            return null;
        }
        return string;
    }

}
