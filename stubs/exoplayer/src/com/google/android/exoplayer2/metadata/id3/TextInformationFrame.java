/*
 * Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry this build reaches
 * serves: a text information ID3 frame (description and value).
 */
package com.google.android.exoplayer2.metadata.id3;

public final class TextInformationFrame extends Id3Frame {

    public final String description;
    public final String value;

    public TextInformationFrame(String id, String description, String value) {
        super(id);
        this.description = description;
        this.value = value;
    }
}
