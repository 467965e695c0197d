package media;

/**
 * What a player is playing, as getMediaInfo reports it: the media's source, its metadata and any
 * extra information, each null when the player sent none.
 */
public final class MediaInfoData {
    public final String source;
    public final String metadata;
    public final String extra;

    public MediaInfoData(String source, String metadata, String extra) {
        this.source = source;
        this.metadata = metadata;
        this.extra = extra;
    }
}
