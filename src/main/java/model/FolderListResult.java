package model;

import com.google.gson.annotations.SerializedName;

import drive.item.DriveItem;

import java.util.List;

/** A page of a folder's children, as Graph answers them. */
public class FolderListResult {
    @SerializedName("value")
    public List<DriveItem> result;
}
