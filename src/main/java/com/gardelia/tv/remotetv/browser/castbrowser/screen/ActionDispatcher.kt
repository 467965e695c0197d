/*
 * Each invoke casts its argument to the type its branch expects. Codes 0, 1 and 3 take a Boolean
 * and code 2 takes an Intent, and each hands it to a static handler on an activity. Every other
 * code takes a Context and returns a list of thirteen crop options. The code is fixed at
 * construction, so one instance always takes the same branch.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Context
import android.content.Intent
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds
import com.weldator.baseproject.crop.ItemCrop
import functional.OneArgFunction
import lists.ListUtils

/**
 * Single-argument callback that forwards to one of several handlers, selected by [type].
 * The default branch builds the list of crop ratio options.
 */
class ActionDispatcher(@JvmField val type: Int) : OneArgFunction {
    /**
     * Returns whatever the chosen handler returns. A null argument, or one of the wrong class for
     * the branch, makes the cast throw instead of being ignored.
     */
    override fun invoke(p1: Any?): Any? {
        // There is no range check. Negative codes and codes of 4 or more all fall into the
        // crop-list branch.
        return when (type) {
            0 -> PlayListDetailActivity.onBooleanResult(p1 as Boolean)
            1 -> RecentActivity.onBooleanResult(p1 as Boolean)
            // Code 2 is the only branch that takes an Intent. The caller must pass one, not a
            // Boolean.
            2 -> VideosActivity.onIntentResult(p1 as Intent)
            3 -> VideosActivity.onBooleanResult(p1 as Boolean)
            else -> {
                // The Context is needed only to resolve the localized label of each option through
                // getString.
                val context = p1 as Context
                // Each ItemCrop's first value equals its position in the list, from 0 to 12. For
                // fixed shapes, the last two integers match the label: the 4:5 entry carries 4 and
                // 5. The free ratio carries 0 and 0 and the original ratio carries 1 and 1.
                ListUtils.fromArray(
                    arrayOf(
                        ItemCrop(
                            0, context.getString(ResourceIds.string.free_ratio),
                            ResourceIds.drawable.ic_free, 0, 0
                        ),
                        ItemCrop(
                            1,
                            context.getString(ResourceIds.string.original_ratio),
                            ResourceIds.drawable.ic_origin,
                            1,
                            1
                        ),
                        ItemCrop(
                            2, context.getString(ResourceIds.string.ratio_4_5),
                            ResourceIds.drawable.ic_ratio_4_5, 4, 5
                        ),
                        ItemCrop(
                            3, context.getString(ResourceIds.string.ratio_9_16),
                            ResourceIds.drawable.ic_ratio_9_16, 9, 16
                        ),
                        ItemCrop(
                            4, context.getString(ResourceIds.string.ratio_4_3),
                            ResourceIds.drawable.ic_ratio_43_1, 4, 3
                        ),
                        ItemCrop(
                            5, context.getString(ResourceIds.string.ratio_5_4),
                            ResourceIds.drawable.ic_ratio_5_4, 5, 4
                        ),
                        ItemCrop(
                            6, context.getString(ResourceIds.string.ratio_7_4),
                            ResourceIds.drawable.ic_ratio_7_4, 7, 4
                        ),
                        ItemCrop(
                            7, context.getString(ResourceIds.string.ratio_3_1),
                            ResourceIds.drawable.ic_ratio_3_1, 3, 1
                        ),
                        ItemCrop(
                            8, context.getString(ResourceIds.string.ratio_2_1),
                            ResourceIds.drawable.ic_ratio_2_1, 2, 1
                        ),
                        ItemCrop(
                            9, context.getString(ResourceIds.string.ratio_3_2),
                            ResourceIds.drawable.ic_ratio_3_2, 3, 2
                        ),
                        ItemCrop(
                            10, context.getString(ResourceIds.string.ratio_2_3),
                            ResourceIds.drawable.ic_ratio_2_3, 2, 3
                        ),
                        ItemCrop(
                            11, context.getString(ResourceIds.string.ratio_8_11),
                            ResourceIds.drawable.ic_ratio_8_11, 8, 11
                        ),
                        ItemCrop(
                            12, context.getString(ResourceIds.string.ratio_3_4),
                            ResourceIds.drawable.ic_ratio_3_4, 3, 4
                        )
                    )
                )
            }
        }
    }
}
