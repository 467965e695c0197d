package body;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Map;

/** A new folder: its name and an empty folder facet. */
public class CreateFolderBody {
    @SerializedName("name")
    public final String name;

    @SerializedName("folder")
    public final Map<String, Object> folder = Collections.emptyMap();

    public CreateFolderBody(String name) {
        this.name = name;
    }
}
