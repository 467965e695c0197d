/*
 * Orders values for sorting, with kind fixing at construction which of fifteen rules compare uses.
 * Every rule casts both arguments to one type, so an instance must only sort values of that type,
 * or compare throws ClassCastException. Some rules compare a single key, while kinds 2, 3, 4, 8
 * and 10 fall back through further keys on ties.
 */
package app.sorting

import android.view.View
import androidx.core.view.Q_2
import androidx.recyclerview.widget.o_2
import app.compare.ComparableItem
import app.index.IndexedItem
import app.reflect.MethodHolder
import app.size.SizeHolder
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * A set of comparators, selected by [kind].
 */
class ViewSortComparator(val kind: Int) : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int {
        return when (kind) {
            // views with the higher Z first
            0 -> {
                val lhsView = lhs as View
                val rhsView = rhs as View
                val lhsZ = Q_2.m(lhsView)
                val rhsZ = Q_2.m(rhsView)
                when {
                    lhsZ > rhsZ -> -1
                    lhsZ < rhsZ -> 1
                    else -> 0
                }
            }

            1 -> {
                val lhsLabels = lhs as IntArray
                val rhsLabels = rhs as IntArray
                // Only element 0 counts, so arrays equal there compare equal whatever follows, and
                // an empty array throws.
                lhsLabels[0] - rhsLabels[0]
            }

            2 -> {
                val lhsHelper = lhs as o_2
                val rhsHelper = rhs as o_2

                // items without a RecyclerView sort last
                if ((lhsHelper.d == null) != (rhsHelper.d == null)) {
                    return if (lhsHelper.d == null) 1 else -1
                }

                // flagged items sort first
                if (lhsHelper.a != rhsHelper.a) {
                    return if (lhsHelper.a) -1 else 1
                }

                // b is descending: lhs b of 3 against rhs b of 1 gives -2, so the larger b comes
                // first.
                val tileCmp = rhsHelper.b - lhsHelper.b
                if (tileCmp != 0) return tileCmp

                // then by c, ascending
                val colOrderDiff = lhsHelper.c - rhsHelper.c
                if (colOrderDiff != 0) return colOrderDiff

                0
            }

            // by name hash, then name, then full signature
            3 -> {
                val lhsMethod = lhs as Method
                val rhsMethod = rhs as Method
                // Order follows the name's hash rather than the alphabet, and only names with
                // equal hashes reach the name and toString comparisons.
                val lhsHash = lhsMethod.name.hashCode()
                val rhsHash = rhsMethod.name.hashCode()
                when {
                    lhsHash != rhsHash -> if (lhsHash < rhsHash) -1 else 1
                    else -> {
                        val cmp = lhsMethod.name.compareTo(rhsMethod.name)
                        if (cmp == 0) lhsMethod.toString().compareTo(rhsMethod.toString())
                        else cmp
                    }
                }
            }

            4 -> {
                val lhsMethod = lhs as Method
                val rhsMethod = rhs as Method
                val nameCmp = lhsMethod.name.compareTo(rhsMethod.name)
                // toString includes the parameter types, so overloads that share a name still get
                // a fixed order.
                if (nameCmp == 0) lhsMethod.toString().compareTo(rhsMethod.toString())
                else nameCmp
            }

            5 -> {
                val lhsBytes = lhs as ByteArray
                val rhsBytes = rhs as ByteArray
                // Shorter arrays come first, and contents are ignored, so arrays of the same
                // length compare equal.
                lhsBytes.size - rhsBytes.size
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                (lhs as Comparable<Any>).compareTo(rhs)
            }

            7 -> {
                val lhsField = lhs as Field
                val rhsField = rhs as Field
                // Only names count, so same-named fields of different classes compare equal.
                lhsField.name.compareTo(rhsField.name)
            }

            8 -> {
                val lhsHolder = lhs as MethodHolder
                val rhsHolder = rhs as MethodHolder
                val lhsMethod = lhsHolder.method
                val rhsMethod = rhsHolder.method
                val nameCmp = lhsMethod.name.compareTo(rhsMethod.name)
                // Same rule as kind 4, applied to the wrapped methods.
                if (nameCmp == 0) lhsMethod.toString().compareTo(rhsMethod.toString())
                else nameCmp
            }

            9 -> {
                val lhsView = lhs as View
                val rhsView = rhs as View
                // Smaller top comes first, so views sort from the top of their parent down.
                lhsView.top - rhsView.top
            }

            10 -> {
                val lhsStr = lhs as String
                val rhsStr = rhs as String
                // Compare only from character index 4 onward; the first four characters are ignored.
                val start = 4
                var i = start
                // For "abcdXY" against "wxyzXZ", the loop starts at index 4, finds Y before Z at
                // index 5 and returns -1. Strings of length 4 or less skip the loop and compare by
                // length only.
                val len = minOf(lhsStr.length, rhsStr.length)
                while (i < len) {
                    val lhsChar = lhsStr[i]
                    val rhsChar = rhsStr[i]
                    if (lhsChar != rhsChar) {
                        return if (lhsChar < rhsChar) -1 else 1
                    }
                    i++
                }
                val lengthCmp = lhsStr.length - rhsStr.length
                // When the compared characters are equal, the shorter string comes first, and the
                // length difference is reduced to -1, 0 or 1.
                return if (lengthCmp == 0) 0 else if (lengthCmp < 0) -1 else 1
            }

            // larger size first
            11 -> {
                val lhsHolder = lhs as SizeHolder
                val rhsHolder = rhs as SizeHolder
                // Sizes 5 and 8 give 3, so the holder of size 8 sorts ahead.
                rhsHolder.size() - lhsHolder.size()
            }

            12 -> {
                val lhsItem = lhs as ComparableItem
                val rhsItem = rhs as ComparableItem
                lhsItem.compareItem(rhsItem)
            }

            13 -> {
                val lhsVar = lhs as w.i_2
                val rhsVar = rhs as w.i_2
                lhsVar.c - rhsVar.c
            }

            else -> {
                val lhsIndexed = lhs as IndexedItem
                val rhsIndexed = rhs as IndexedItem
                // Any kind outside 0 to 13 uses this rule, ascending by position.
                lhsIndexed.position.compareTo(rhsIndexed.position)
            }
        }
    }
}
