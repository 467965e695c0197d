/*
 * Immutable value identified by taxonomy version, model version and topic code; equality and
 * hashing use all three fields.
 */
package taxonomy;

public final class Topic {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public Topic(final long taxonomyVersion, final long modelVersion, final int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof Topic && this.taxonomyVersion == ((Topic)o).taxonomyVersion && this.modelVersion == ((Topic)o).modelVersion && this.topicCode == ((Topic)o).topicCode);
    }

    @Override
    public final int hashCode() {
        // Each long is folded by xoring its high and low halves, then the parts are combined with
        // 31; example: versions 1 and 2 with code 3 give (1*31+2)*31+3 = 1026.
        return ((int)(this.taxonomyVersion ^ this.taxonomyVersion >>> 32) * 31 + (int)(this.modelVersion ^ this.modelVersion >>> 32)) * 31 + this.topicCode;
    }

    @Override
    public final String toString() {
        return "Topic { " + "TaxonomyVersion=" + this.taxonomyVersion + ", ModelVersion=" + this.modelVersion + ", TopicCode=" + this.topicCode + " }";
    }
}
