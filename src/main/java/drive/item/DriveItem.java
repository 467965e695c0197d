package drive.item;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A drive item resource, as deserialized from JSON
 */
public class DriveItem {
    /**
     * Has no doc comment of its own; the value is held as plain text and is not parsed here.
     */
    @SerializedName(value="cTag")
    public String cTag;

    /**
     * Kept as the raw string, unlike lastModifiedDateTime, which is held as a Date. Parse this one
     * before comparing the two. The primitive size field stays 0 when its key is absent. The
     * nested classes are inner, not static, so each instance needs an enclosing DriveItem.
     */
    @SerializedName(value="createdDateTime")
    public String createdDateTime;
    /**
     * An eTag for the content of the item.
     */
    @SerializedName(value="eTag")
    public String eTag;

    /**
     * The file resource, for DriveItems which represent files
     */
    @SerializedName(value="file")
    public FileFacet file;

    /**
     * The folder resource, for DriveItems which represent folders
     */
    @SerializedName(value="folder")
    public FolderFacet folder;

    /**
     * The Unique identifier for the item
     */
    @SerializedName(value="id")
    public String id;

    /**
     * The Date and time the item was last modified
     */
    @SerializedName(value="lastModifiedDateTime")
    public Date lastModifiedDateTime;

    /**
     * The name of the item
     */
    @SerializedName(value="name")
    public String name;

    /**
     * The parent information for the item
     */
    @SerializedName(value="parentReference")
    public ParentReference parentReference;

    /**
     * The thumbnails for the item
     */
    @SerializedName(value="thumbnails")
    public List<ThumbnailSet> thumbnails;

    /**
     * The size of the item
     */
    @SerializedName(value="size")
    public long size;

    /**
     * The webUrl for this DriveItem.
     */
    @SerializedName(value="webUrl")
    public String webUrl;

    /** Whether the item is a folder (it has the folder facet). */
    public boolean isFolder() {
        return folder != null;
    }

    /**
     * A class representing the reference info for a DriveItem
     */
    public class ParentReference {
        /**
         * The drive identifier of the Item
         */
        @SerializedName(value="driveId")
        public String driveId;

        /**
         * The type of the drive
         */
        @SerializedName(value="driveType")
        public String driveType;

        /**
         * The unique identifier for the Item
         */
        @SerializedName(value="id")
        public String id;

        /**
         * The identifier for the list containing the item.
         */
        @SerializedName(value="listId")
        public String listId;

        /**
         * The name of the Item
         */
        @SerializedName(value="name")
        public String name;

        /**
         * The path of the Item
         */
        @SerializedName(value="path")
        public String path;

        /**
         * A unique identifier for a shared resource associated with the Item
         */
        @SerializedName(value="shareId")
        public String shareId;

        /**
         * The identifier for the site containing the Item
         */
        @SerializedName(value="siteId")
        public String siteId;
    }

    /**
     * A class representing a set of thumbnails for an item
     */
    public class ThumbnailSet {
        /**
         * The unique identifier for the thumbnail set
         */
        @SerializedName(value="id")
        public String id;

        /**
         * The large thumbnail
         */
        @SerializedName(value="large")
        public ThumbnailImage large;

        /**
         * The medium thumbnail
         */
        @SerializedName(value="medium")
        public ThumbnailImage medium;

        /**
         * The small thumbnail
         */
        @SerializedName(value="small")
        public ThumbnailImage small;
    }

    /**
     * A class containing the information for a thumbnail image
     */
    public class ThumbnailImage {
        /**
         * The height of the image
         */
        @SerializedName(value="height")
        public int height;

        /**
         * The URL of the image
         */
        @SerializedName(value="url")
        public String url;

        /**
         * The width of the image
         */
        @SerializedName(value="width")
        public int width;
    }

    /**
     * A class representing the "file" facet, to facilitate deserialization
     */
    public class FileFacet {
        /**
         * The MIME type for the file.
         */
        @SerializedName(value="mimeType")
        public String mimeType;
    }

    /**
     * A class with information for the folder facet of DriveItem resources
     */
    public class FolderFacet {
        /**
         * The number of items contained directly in the folder
         */
        @SerializedName(value="childCount")
        public int childCount;
    }
}
