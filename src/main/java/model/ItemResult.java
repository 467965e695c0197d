package model;

import drive.item.DriveItem;

/** The drive's root item (GET me/drive/root); its parentReference names the drive. */
public class ItemResult extends DriveItem {
}
