/*
 * Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry this build reaches
 * serves: an ID3 frame, known by its id (the app's stream info keeps the ID3 frames of a stream).
 */
package com.google.android.exoplayer2.metadata.id3;

public abstract class Id3Frame {

    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }
}
