/*
 * A Gson object whose one field is written as the JSON key "name".
 */
package body;

import com.google.gson.annotations.SerializedName;

public class RenameBody {
    @SerializedName("name")
    public final String name;

    public RenameBody(String name) {
        this.name = name;
    }
}
