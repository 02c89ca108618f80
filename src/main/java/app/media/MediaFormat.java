package app.media;

public enum  MediaFormat {
    HLS,
    MP4,
    /**
     * @deprecated Use {@link #HLS}
     */
    @Deprecated
    M3U8,
    ISM,
    MPD,
    AAC,
    MP3,
    WEBM,
    MPEG
}
