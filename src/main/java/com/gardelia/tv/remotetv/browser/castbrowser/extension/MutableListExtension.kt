/*
 * Swaps two elements in place; equal indices leave the list unchanged.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.extension

fun <T> MutableList<T>.swap(index1: Int, index2: Int) {
    val tmp = this[index1]
    this[index1] = this[index2]
    this[index2] = tmp
}
