/*
 * Runs an entitlement lookup on a background thread and reports whether ads may play.
 * doInBackground builds a URL from a base address plus the token, reads the JSON body and returns
 * its canPlayAds flag. onPostExecute then hands that flag to the callback unless the task was
 * cancelled. A non-OK status, an I/O error or a JSON error all yield true.
 */
package license.check;

import android.os.AsyncTask;

import video.player.sdk.util.IoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class LicenseTask extends AsyncTask {
    public String token;
    public LicenseCallback listener;

    public LicenseTask(LicenseCallback listener, String token) {
        this.listener = listener;
        this.token = token;
    }

    public final Boolean fetchCanPlayAds() {
        // The base can be replaced through the system property, and the token placeholder is then
        // substituted, so token abc becomes the base followed by abc.json.
        String urlToBeConverted = System.getProperty("program.jw.entitlements.url", "https://entitlements.jwplayer.com/") + "#TOKEN#.json";
        String urlToBeConverted2 = urlToBeConverted
                .replace("#TOKEN#", this.token);
        BufferedReader rd = null;
        StringBuilder entitlementJson = new StringBuilder();
        String line;
        try {
            URL url = new URL(urlToBeConverted2);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Connect and read are each capped at one second, so a slow server ends in the
            // IOException path and the result is true.
            conn.setConnectTimeout(1000);
            conn.setReadTimeout(1000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return true;
            }

            rd = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            while ((line = rd.readLine()) != null) {
                entitlementJson.append(line);
            }

            JSONObject jsonObject = new JSONObject(entitlementJson.toString());
            return jsonObject.getBoolean("canPlayAds");
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            return true;
        } finally {
            IoUtils.closeQuietly(rd);
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        return fetchCanPlayAds();
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean canPlayAds = (Boolean) result;
        // A cancelled task never calls back, so the listener gets no result after cancel.
        if (!isCancelled()) {
            listener.onResult(canPlayAds);
        }
    }

    public interface LicenseCallback {
        void onResult(boolean canPlayAds);
    }
}
