package com.weldator.baseproject.photopicker;

import compare.ComparisonUtils;

import java.util.Comparator;

/**
 * The arguments are swapped, so the order is the reverse of compareValues on timestamps.
 */
public final class ImageDateComparator implements Comparator<Photo> {
    @Override // java.util.Comparator
    public final int compare(Photo photo, Photo photo2) {
        return ComparisonUtils.compareValues(photo2.timestamp, photo.timestamp);
    }
}
