/*
 * Holds a snapshot of the current video and audio representation plus a list of ID3 metadata
 * frames, built through the nested Builder and converted to and from JSON. The constructor takes
 * every value from a Builder, whose defaults of -1 and empty strings mean a value was never set.
 * toJson writes "video", "audio" and "id3" sections, encoding each supported frame's binary
 * payload as Base64 under a type tag, and fromJson reads those same tags back into ExoPlayer frame
 * objects. A JSON object lacking any of the three sections makes fromJson return null.
 */
package app.metadata;

import android.util.Base64;
import android.util.Log;

import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

import video.player.sdk.util.JsonConvertible;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StreamInfo implements JsonConvertible {

    public final int videoBitrate;

    public final float frameRate;

    public final int height;

    public final int width;

    public final String videoMimeType;

    public final String videoId;

    /**
     * The only non-final field, so the dropped-frame count can be updated on an existing instance.
     */
    public int droppedFrames;


    public final int channels;


    public final int samplingRate;

    public final int audioBitrate;

    public final String audioId;

    public final String language;

    public final String audioMimeType;

    /**
     * Holds the same list object the Builder had at build time, not a copy of it.
     */
    public final List<Id3Frame> id3Frames;

    /**
     * Copies every field from the builder; a field never set keeps the builder's initial value.
     */
    public StreamInfo(Builder builder) {
        videoBitrate = builder.videoBitrate;
        frameRate = builder.frameRate;
        height = builder.height;
        width = builder.width;
        videoId = builder.videoId;
        videoMimeType = builder.videoMimeType;
        droppedFrames = builder.droppedFrames;
        channels = builder.channels;
        samplingRate = builder.samplingRate;
        audioMimeType = builder.audioMimeType;
        audioBitrate = builder.audioBitrate;
        audioId = builder.audioId;
        language = builder.language;
        id3Frames = builder.id3Frames;
    }

    @Override
    public String toString() {
        // Renders the JSON form, so printing an instance shows all of its content, Base64 frame
        // data included.
        return toJson().toString();
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getVideoMimeType() {
        return videoMimeType;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getDroppedFrames() {
        return droppedFrames;
    }

    public int getChannels() {
        return channels;
    }

    public int getSamplingRate() {
        return samplingRate;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public String getAudioMimeType() {
        return audioMimeType;
    }

    public String getAudioId() {
        return audioId;
    }

    public String getLanguage() {
        return language;
    }

    public List<Id3Frame> getId3Frames() {
        return id3Frames;
    }

    @Override
    public JSONObject toJson() {
        // Builds nested video and audio objects plus an id3 array; a string field set to null,
        // such as a mime type, is dropped by JSONObject.put instead of being written.
        JSONObject result = new JSONObject();
        try {
            JSONObject videoRepresentation = new JSONObject();
            videoRepresentation.put("bitrate", videoBitrate);
            videoRepresentation.put("mimeType", videoMimeType);
            videoRepresentation.put("frameRate", frameRate);
            videoRepresentation.put("id", videoId);
            videoRepresentation.put("droppedFrames", droppedFrames);
            videoRepresentation.put("width", width);
            videoRepresentation.put("height", height);
            result.put("video", videoRepresentation);

            JSONObject audioRepresentation = new JSONObject();
            audioRepresentation.put("channels", channels);
            audioRepresentation.put("samplingRate", samplingRate);
            audioRepresentation.put("bitrate", audioBitrate);
            audioRepresentation.put("mimeType", audioMimeType);
            audioRepresentation.put("id", audioId);
            audioRepresentation.put("language", language);
            result.put("audio", audioRepresentation);

            // Each frame becomes an object tagged by "type" as TIF, PRIV, GEOB or BYTE_ARRAY, the
            // same tags fromJson accepts.
            JSONArray id3Frames = new JSONArray();
            for (Id3Frame frame : this.id3Frames) {
                JSONObject frameData = null;
                if (frame instanceof TextInformationFrame) {
                    frameData = new JSONObject();
                    TextInformationFrame textFrame = (TextInformationFrame)frame;
                    frameData.put("type", "TIF");
                    // The id field is declared on Id3Frame, the shared base of these frame
                    // classes.
                    frameData.put("id", ((Id3Frame) textFrame).id);
                    frameData.put("description", textFrame.description);
                    frameData.put("value", textFrame.value);
                } else if (frame instanceof PrivFrame) {
                    frameData = new JSONObject();
                    PrivFrame privFrame = (PrivFrame)frame;
                    frameData.put("type", "PRIV");
                    frameData.put("owner", privFrame.owner);
                    // Base64.DEFAULT output may contain line breaks; fromJson decodes with the
                    // same flag, so the bytes round-trip.
                    frameData.put("privateData", Base64.encodeToString(privFrame.privateData, Base64.DEFAULT));
                } else if (frame instanceof GeobFrame) {
                    frameData = new JSONObject();
                    GeobFrame geobFrame = (GeobFrame) frame;
                    frameData.put("type", "GEOB");
                    frameData.put("mimeType", geobFrame.mimeType);
                    frameData.put("filename", geobFrame.filename);
                    frameData.put("description", geobFrame.description);
                    frameData.put("data", Base64.encodeToString(geobFrame.data, Base64.DEFAULT));
                } else if (frame instanceof BinaryFrame) {
                    frameData = new JSONObject();
                    BinaryFrame binaryFrame = (BinaryFrame) frame;
                    frameData.put("type", "BYTE_ARRAY");
                    frameData.put("id", ((Id3Frame) binaryFrame).id);
                    frameData.put("data", Base64.encodeToString(binaryFrame.data, Base64.DEFAULT));
                } else {
                    // Other frame subclasses are only logged; frameData stays null and the frame
                    // is left out of the array.
                    Log.e("Metadata", "Unsupported metadata type: " + frame.getClass());
                }
                if (frameData != null) {
                    id3Frames.put(frameData);
                }
            }
            result.put("id3", id3Frames);

        } catch (JSONException e) {
            // On a JSON error the partly built object is still returned, so some sections may be
            // missing from it.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reverses toJson. getJSONObject and getJSONArray throw when "video", "audio" or "id3" is
     * missing, which reaches the catch and returns null, while absent scalar values inside a
     * section take -1 or an empty string.
     */
    public static StreamInfo fromJson(JSONObject json) {
        Builder builder = new Builder();
        try {
            JSONObject videoRepresentation = json.getJSONObject("video");
            builder.setVideoBitrate(videoRepresentation.optInt("bitrate", -1));
            builder.setVideoMimeType(videoRepresentation.optString("mimeType"));
            // optDouble yields NaN for a missing or non-numeric frameRate, which becomes -1 to
            // match the Builder default; a value of 29.97 passes through as 29.97f.
            builder.setFrameRate(Double.isNaN(videoRepresentation.optDouble("frameRate")) ? -1.f : (float)videoRepresentation.optDouble("frameRate"));
            builder.setDroppedFrames(videoRepresentation.optInt("droppedFrames", -1));
            builder.setVideoId(videoRepresentation.optString("id"));
            builder.setWidth(videoRepresentation.optInt("width", -1));
            builder.setHeight(videoRepresentation.optInt("height", -1));

            JSONObject audioRepresentation = json.getJSONObject("audio");
            builder.setChannels(audioRepresentation.optInt("channels", -1));
            // A missing audio bitrate reads as -1 here, whereas an untouched Builder holds 0 for
            // it.
            builder.setAudioBitrate(audioRepresentation.optInt("bitrate", -1));
            builder.setSamplingRate(audioRepresentation.optInt("samplingRate", -1));
            builder.setAudioMimeType(audioRepresentation.optString("mimeType"));
            builder.setAudioId(audioRepresentation.optString("id"));
            builder.setLanguage(audioRepresentation.optString("language"));

            List<Id3Frame> frames = new ArrayList<>();
            // The frame list is rebuilt in array order, so frame order survives a round trip.
            JSONArray id3Frames = json.getJSONArray("id3");
            for (int i = 0; i < id3Frames.length(); i++) {
                JSONObject frame = id3Frames.getJSONObject(i);
                String type = frame.getString("type");
                // Each case reads the fields its toJson branch wrote; a missing required field
                // throws and makes the whole result null.
                switch (type) {
                    case "TIF":
                        // isNull is also true for an absent key, so a description dropped by
                        // toJson because it was null comes back as null.
                        String description = frame.isNull("description") ? null : frame.getString("description");
                        String value = frame.getString("value");
                        String id = frame.getString("id");
                        frames.add(new TextInformationFrame(id, description, value));
                        break;
                    case "PRIV":
                        String owner = frame.getString("owner");
                        byte[] privateData = Base64.decode(frame.getString("privateData"), Base64.DEFAULT);
                        frames.add(new PrivFrame(owner, privateData));
                        break;
                    case "GEOB":
                        String mimeType = frame.getString("mimeType");
                        String filename = frame.getString("filename");
                        // Unlike the TIF case, GEOB reads description with getString, so the key
                        // must be present.
                        description = frame.getString("description");
                        byte[] data = Base64.decode(frame.getString("data"), Base64.DEFAULT);
                        frames.add(new GeobFrame(mimeType, filename, description, data));
                        break;
                    case "BYTE_ARRAY":
                        id = frame.getString("id");
                        data = Base64.decode(frame.getString("data"), Base64.DEFAULT);
                        frames.add(new BinaryFrame(id, data));
                        break;
                    default:
                        // Unknown type tags are logged and skipped without failing the parse.
                        Log.e("Metadata", "Unsupported metadata type: " + type);
                }
            }
            builder.setId3Frames(frames);
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSONException, including one from a single malformed frame, discards the whole
            // result.
            return null;
        }

        return builder.build();
    }

    /**
     * Mutable holder whose setters return the builder for chaining; build may be called more than
     * once, each call making a new StreamInfo from the current values.
     */
    public static class Builder {

        /**
         * Numeric fields start at -1 and strings start empty, and toJson writes these values out
         * as they are.
         */
        public int videoBitrate = -1;
        public float frameRate = -1f;
        public int height = -1;
        public int width = -1;
        public String videoMimeType = "";
        public String videoId = "";
        public int droppedFrames = -1;
        public int channels = -1;
        public int samplingRate = -1;
        /**
         * Has no initializer, so it starts at 0 rather than -1 like the other numeric fields.
         */
        public int audioBitrate;
        public String audioId = "";
        public String language = "";
        public String audioMimeType = "";
        /**
         * Each builder starts with its own empty list, and build hands this list itself to the new
         * StreamInfo.
         */
        public List<Id3Frame> id3Frames = new ArrayList<>();

        public Builder() {

        }

        /**
         * Seeds a builder from an existing instance so a few values can be changed before building
         * a new one; the frame list is assigned, not copied, so both share it.
         */
        public Builder(StreamInfo progressInfo) {
            videoBitrate = progressInfo.getVideoBitrate();
            frameRate = progressInfo.getFrameRate();
            height = progressInfo.getHeight();
            width = progressInfo.getWidth();
            videoMimeType = progressInfo.getVideoMimeType();
            videoId = progressInfo.getVideoId();
            droppedFrames = progressInfo.getDroppedFrames();
            channels = progressInfo.getChannels();
            audioBitrate = progressInfo.getAudioBitrate();
            audioId = progressInfo.getAudioId();
            samplingRate = progressInfo.getSamplingRate();
            language = progressInfo.getLanguage();
            audioMimeType = progressInfo.getAudioMimeType();
            id3Frames = progressInfo.getId3Frames();
        }

        public Builder setVideoBitrate(int videoBitrate) {
            this.videoBitrate = videoBitrate;
            return this;
        }

        public Builder setFrameRate(float frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setVideoMimeType(String videoMimeType) {
            this.videoMimeType = videoMimeType;
            return this;
        }

        public Builder setVideoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder setDroppedFrames(int droppedFrames) {
            this.droppedFrames = droppedFrames;
            return this;
        }

        public Builder setChannels(int channels) {
            this.channels = channels;
            return this;
        }

        public Builder setSamplingRate(int samplingRate) {
            this.samplingRate = samplingRate;
            return this;
        }

        public Builder setAudioBitrate(int audioBitrate) {
            this.audioBitrate = audioBitrate;
            return this;
        }

        public Builder setAudioId(String audioId) {
            this.audioId = audioId;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setAudioMimeType(String audioMimeType) {
            this.audioMimeType = audioMimeType;
            return this;
        }

        /**
         * Replaces the list reference; the given list is kept as is, not copied.
         */
        public Builder setId3Frames(List<Id3Frame> id3Frames) {
            this.id3Frames = id3Frames;
            return this;
        }

        /**
         * Each call returns a new instance, but all instances built from this builder share its
         * current frame list.
         */
        public StreamInfo build() {
            return new StreamInfo(this);
        }
    }
}
