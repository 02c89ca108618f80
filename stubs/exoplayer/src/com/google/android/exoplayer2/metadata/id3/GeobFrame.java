/*
 * Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry this build reaches
 * serves: a general encapsulated object ID3 frame (GEOB: a file with its type, name and description).
 */
package com.google.android.exoplayer2.metadata.id3;

public final class GeobFrame extends Id3Frame {

    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    public GeobFrame(String mimeType, String filename, String description, byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }
}
