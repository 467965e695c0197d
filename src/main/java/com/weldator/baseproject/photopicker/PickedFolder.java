/*
 * Groups the photos of one media bucket. The caller sets bucketId, bucketName and coverPath,
 * addImage appends a Photo for each usable path, and getImagePaths returns their paths in
 * insertion order. Equality and hashing use bucketId and bucketName, while sorting uses bucketName
 * alone.
 */
package com.weldator.baseproject.photopicker;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class PickedFolder implements Comparable<PickedFolder> {
    public String bucketId;
    public String bucketName;
    public String coverPath;
    public final ArrayList images = new ArrayList();

    public final void addImage(int id, long date, String path) {
        if (path == null || path.trim().length() <= 0) {
            return;
        }
        try {
            // Existence is checked only when adding. Any exception from the check, such as a
            // SecurityException, also skips the image.
            if (!new File(path).exists()) {
                return;
            }
        } catch (Exception unused) {
            return;
        }
        // The Photo receives the bucket fields as they are now, so set them before adding images.
        this.images.add(new Photo(id, path, this.bucketId, this.bucketName, false, date));
    }

    @NonNull
    public final ArrayList getImagePaths() {
        ArrayList arrayList = this.images;
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((Photo) it.next()).getPath());
        }
        return arrayList2;
    }

    @Override
    public int compareTo(@androidx.annotation.NonNull PickedFolder pickedFolder) {
        try {
            // A null bucketName on either side throws, and the catch returns 1: null vs "Camera"
            // and "Camera" vs null both give 1.
            return this.bucketName.compareTo(pickedFolder.bucketName);
        } catch (Exception unused) {
            return 1;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PickedFolder)) {
            return false;
        }
        PickedFolder pickedFolder = (PickedFolder) obj;
        boolean hasId = !TextUtils.isEmpty(this.bucketId);
        boolean otherHasId = !TextUtils.isEmpty(pickedFolder.bucketId);
        // A folder with an empty or null bucketId equals only itself, even when compared with a
        // copy that has the same fields.
        if (!hasId || !otherHasId) {
            return false;
        }
        if (!TextUtils.equals(this.bucketId, pickedFolder.bucketId)) {
            return false;
        }
        return TextUtils.equals(this.bucketName, pickedFolder.bucketName);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: with id "a" (hash 97) and name "b" (hash 98) the result is 98 + 97 * 31
        // = 3105; with no name it is 97.
        if (TextUtils.isEmpty(this.bucketId)) {
            if (TextUtils.isEmpty(this.bucketName)) {
                return 0;
            }
            return this.bucketName.hashCode();
        }
        int hash = this.bucketId.hashCode();
        if (TextUtils.isEmpty(this.bucketName)) {
            return hash;
        }
        return this.bucketName.hashCode() + (hash * 31);
    }
}
