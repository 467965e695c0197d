/*
 * Orders folders by bucket name for the folder popup; PickImageCallback sorts the folder list with
 * it.
 */
package com.weldator.baseproject.photopicker

import java.util.Comparator
import utils.getTrimmedString

class DirectoryNameComparator : Comparator<PickedFolder> {
    override fun compare(o1: PickedFolder, o2: PickedFolder): Int {
        // Empty names skip getTrimmedString, and a null result from it falls back to the raw name.
        val s1 = o1.bucketName.let { if (it.isEmpty()) it else getTrimmedString(o1.bucketName) ?: it }
        val s2 = o2.bucketName.let { if (it.isEmpty()) it else getTrimmedString(o2.bucketName) ?: it }
        return compareValues(s1, s2)
    }
}
