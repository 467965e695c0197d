/*
 * Holds one image's identity, path, folder membership, add time and selection flag.
 */
package com.weldator.baseproject.photopicker

data class Photo(
    val id: Long = 0,
    val path: String = "",
    val bucketId: String = "",
    val bucketName: String = "",
    var selected : Boolean = false,
    val dateAdded : Long = 0
)
