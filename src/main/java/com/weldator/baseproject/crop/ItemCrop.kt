/*
 * One crop-ratio choice. A width and height of 0 mean no fixed ratio.
 */
package com.weldator.baseproject.crop

data class ItemCrop(
    var id:Int,
    var title:String,
    var icon:Int,
    var width:Int,
    var height:Int
)
