/*
 * Holds a text track's file, label, default flag, format and optional HTTP headers, and converts
 * it to and from a JSON object. fromJson reads the file first because the format falls back to a
 * guess from its extension, through typeFromFileName and typeFromName, when "type" is absent or
 * names no MediaFormat. toJson writes the format name in lower case, and fromJson upper-cases it
 * again before the lookup. The copy constructor and copyList give each copy its own header map, so
 * editing one copy's headers leaves the other alone.
 */
package app.media;

import video.player.sdk.util.JsonConvertible;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class TextTrack implements JsonConvertible {

    public String file;
    public String label;
    public boolean isDefault;
    public MediaFormat type;
    /**
     * Null when the track has no headers; toJson then leaves "httpheaders" out and fromJson reads
     * it back as null.
     */
    public Map<String, String> httpHeaders;

    public TextTrack(String file, String label, boolean isDefault, MediaFormat type, Map<String, String> httpHeaders) {
        this.file = file;
        this.label = label;
        this.isDefault = isDefault;
        this.type = type;
        this.httpHeaders = httpHeaders;
    }

    public String getFile() {
        return file;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public MediaFormat getType() {
        return type;
    }

    @Override
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.putOpt("file", this.file);
            result.putOpt("label", this.label);
            result.put("default", this.isDefault);
            // Lower-case enum name, e.g. HLS becomes "hls"; the deprecated M3U8 becomes "m3u8",
            // which fromJson maps to HLS rather than M3U8.
            result.putOpt("type", this.type != null ? this.type.toString().toLowerCase(Locale.US) : null);
            if (httpHeaders != null) {
                JSONObject httpheaders = new JSONObject(httpHeaders);
                result.put("httpheaders", httpheaders);
            } else {
                // Putting a null value removes the key, so the object has no "httpheaders" entry
                // at all.
                result.put("httpheaders", null);
            }
        } catch (JSONException e) {
            // On failure the partly filled object is still returned.
            e.printStackTrace();
        }

        return result;
    }

    public static TextTrack fromJson(JSONObject json) throws JSONException {
        // Required: a missing "file" throws JSONException, while every other key falls back to a
        // default.
        String file = json.getString("file");
        String label = json.optString("label", null);
        boolean isDefault = json.optBoolean("default", false);
        MediaFormat type;
        if (json.has("type")) {
            String typeStr = json.getString("type");
            type = typeFromName(typeStr.toUpperCase(Locale.US));
            // An unrecognised type string such as "vtt" gives null, so the file extension decides
            // instead.
            if (type == null) {
                type = typeFromFileName(file);
            }
        } else {
            type = typeFromFileName(file);
        }

        Map<String, String> httpHeaders = null;
        if (json.has("httpheaders")) {
            httpHeaders = new HashMap<>();
            JSONObject jsonHttpHeaders = json.getJSONObject("httpheaders");
            Iterator<String> keys = jsonHttpHeaders.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonHttpHeaders.getString(key);
                httpHeaders.put(key, value);
            }
        }

        return new TextTrack(file, label, isDefault, type, httpHeaders);
    }

    public static MediaFormat typeFromFileName(String filename) {
        String fileExtension;
        // Captures the characters after the last dot that precedes an extension, allowing a
        // trailing query or fragment; e.g. "subs/en.m3u8?token=a" yields "m3u8", which
        // typeFromName maps to HLS, and a name with no dot gives null.
        final Pattern p = Pattern.compile(".+\\.([a-zA-Z0-9_]+)[\\?|#]?.*$");
        Matcher m = p.matcher(filename);

        if (!m.find()) {
            return null;
        } else {
            fileExtension = m.group(1);
        }

        return typeFromName(fileExtension.toUpperCase());
    }

    public static MediaFormat typeFromName(String typeName) {
        // the m3u8 extension and the application/x-mpegurl mime type both map to HLS
        if ("m3u8".equalsIgnoreCase(typeName) || "application/x-mpegurl".equalsIgnoreCase(typeName)) {
            return MediaFormat.HLS;
        }

        // Compares with enum constant names ignoring case, so "mp4" and "MP4" both give MP4;
        // anything unmatched gives null.
        for (MediaFormat type : MediaFormat.values()) {
            if (type.name().equalsIgnoreCase(typeName)) {
                return type;
            }
        }
        return null;
    }

    public TextTrack() {
        // default constructor
    }

    public TextTrack(TextTrack other) {
        this.file = other.file;
        this.label = other.label;
        this.isDefault = other.isDefault;
        this.type = other.type;
        // Copies the header entries into a new map; a null map stays null.
        if (other.getHttpHeaders() != null) {
            this.httpHeaders = new HashMap<>();
            for (Map.Entry<String, String> entry : other.getHttpHeaders().entrySet()) {
                this.httpHeaders.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public static TextTrack fromJsonString(String jsonString) throws JSONException {
        return fromJson(new JSONObject(jsonString));
    }

    /**
     * Null in gives null out; otherwise each track is copied with the copy constructor, keeping
     * the list order.
     */
    public static List<TextTrack> copyList(List<TextTrack> list) {
        if (list == null) {
            return null;
        }
        List<TextTrack> listCopy = new ArrayList<>();
        for (TextTrack item : list) {
            listCopy.add(new TextTrack(item));
        }
        return listCopy;
    }
}
