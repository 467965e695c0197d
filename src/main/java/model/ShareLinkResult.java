package model;

import com.google.gson.annotations.SerializedName;

/** The permission that createLink answers, holding the sharing link. */
public class ShareLinkResult {
    @SerializedName("link")
    private Link link;

    public Link getLink() {
        return link;
    }

    public static class Link {
        @SerializedName("webUrl")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
