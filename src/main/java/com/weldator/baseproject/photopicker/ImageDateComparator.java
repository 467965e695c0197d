/*
 * Sorts photos newest first by swapping the arguments: dates 200 and 100 give compareValues(100,
 * 200) < 0, so 200 goes first.
 */
package com.weldator.baseproject.photopicker;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ImageDateComparator implements Comparator<Photo> {
    @Override // java.util.Comparator
    public final int compare(Photo photo, Photo photo2) {
        return ComparisonsKt.compareValues(photo2.getDateAdded(), photo.getDateAdded());
    }
}
