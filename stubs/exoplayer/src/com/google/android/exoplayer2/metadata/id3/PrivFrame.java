/*
 * Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry this build reaches
 * serves: a private ID3 frame (PRIV: its owner and data).
 */
package com.google.android.exoplayer2.metadata.id3;

public final class PrivFrame extends Id3Frame {

    public final String owner;
    public final byte[] privateData;

    public PrivFrame(String owner, byte[] privateData) {
        super("PRIV");
        this.owner = owner;
        this.privateData = privateData;
    }
}
