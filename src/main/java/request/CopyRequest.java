package request;

import com.google.gson.annotations.SerializedName;

import drive.item.DriveItem;

/** Copies an item into the target folder (null: the drive's root). */
public class CopyRequest {
    @SerializedName("parentReference")
    public final ParentReference parentReference;

    public CopyRequest(DriveItem target, String driveId) {
        this.parentReference = new ParentReference(target, driveId);
    }

    /** A folder of a drive; without an id, the drive's root. */
    public static class ParentReference {
        @SerializedName("driveId")
        public final String driveId;

        @SerializedName("id")
        public final String id;

        public ParentReference(DriveItem folder, String driveId) {
            this.driveId = driveId;
            this.id = folder != null ? folder.id : null;
        }
    }
}
