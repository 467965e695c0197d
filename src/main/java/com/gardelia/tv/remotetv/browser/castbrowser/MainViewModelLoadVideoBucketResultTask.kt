/*
 * Passes the loaded video buckets to the callback unchanged.
 */
package com.gardelia.tv.remotetv.browser.castbrowser

import com.gardelia.tv.remotetv.browser.castbrowser.model.Bucket

fun MainViewModel.loadVideoBucketResultTask(
    result: (List<Bucket>) -> Unit,
    datas: List<Bucket>
) {
    result(datas)
}
