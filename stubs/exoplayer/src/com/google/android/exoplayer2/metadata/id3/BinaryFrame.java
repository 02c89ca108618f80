/*
 * Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry this build reaches
 * serves: an ID3 frame of any other id, kept as its bytes.
 */
package com.google.android.exoplayer2.metadata.id3;

public final class BinaryFrame extends Id3Frame {

    public final byte[] data;

    public BinaryFrame(String id, byte[] data) {
        super(id);
        this.data = data;
    }
}
