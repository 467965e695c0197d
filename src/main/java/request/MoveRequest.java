package request;

import com.google.gson.annotations.SerializedName;

import drive.item.DriveItem;

/** Moves an item, under its name, into the target folder (null: the drive's root). */
public class MoveRequest {
    @SerializedName("name")
    public final String name;

    @SerializedName("parentReference")
    public final CopyRequest.ParentReference parentReference;

    public MoveRequest(String name, DriveItem target, String driveId) {
        this.name = name;
        this.parentReference = new CopyRequest.ParentReference(target, driveId);
    }
}
