package remote;

import com.google.gson.annotations.SerializedName;

/** The answer to createUploadSession: where the file's chunks are to be PUT. */
public class UploadSessionResponse {
    @SerializedName("uploadUrl")
    public String uploadUrl;
}
