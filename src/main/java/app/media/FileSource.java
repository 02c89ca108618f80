/*
 * Wraps one file string read from the "file" key of a JSON object; a null object gives a null
 * file, and a missing key gives an empty string.
 */
package app.media;

import org.json.JSONObject;

public class FileSource {
    public String file;

    public FileSource(String file) {
        this.file = file;
    }

    public static FileSource fromJson(JSONObject json) {
        if (json == null) {
            return new FileSource(null);
        }
        String file = json.optString("file");
        return new FileSource(file);
    }
}
