package body;

import com.google.gson.annotations.SerializedName;

/** A view-only link that anyone with it can open. */
public class LinkBody {
    @SerializedName("type")
    public final String type = "view";

    @SerializedName("scope")
    public final String scope = "anonymous";
}
