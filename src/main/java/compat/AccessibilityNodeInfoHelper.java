/*
 * Groups static wrappers around newer AccessibilityNodeInfo APIs, so callers can reach them
 * without touching those classes directly. Most methods are a single delegated call. The two that
 * fetch related nodes wrap a non-null result in AccessibilityNodeInfoCompat and return null when
 * the platform returns null.
 */
package compat;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityNodeInfoHelper {
    /**
     * Copies each argument into a CollectionItemInfo.Builder and wraps the built info in the
     * compat type.
     */
    public static CollectionItemInfoCompat createCollectionItemInfo(boolean heading, int columnIndex, int rowIndex, int columnSpan, int rowSpan, boolean selected, String rowTitle, String columnTitle) {
        AccessibilityNodeInfo.CollectionItemInfo.Builder builder = new AccessibilityNodeInfo.CollectionItemInfo.Builder();
        builder.setHeading(heading);
        builder.setColumnIndex(columnIndex);
        builder.setRowIndex(rowIndex);
        builder.setColumnSpan(columnSpan);
        builder.setRowSpan(rowSpan);
        builder.setSelected(selected);
        builder.setRowTitle(rowTitle);
        builder.setColumnTitle(columnTitle);
        return new CollectionItemInfoCompat(builder.build());
    }

    /**
     * Passes both ints straight to the platform getChild; a null child yields null rather than an
     * empty wrapper.
     */
    public static AccessibilityNodeInfoCompat getChildInfo(AccessibilityNodeInfo accessibilityNodeInfo, int index, int column) {
        AccessibilityNodeInfo child = accessibilityNodeInfo.getChild(index, column);
        if (child != null) {
            return new AccessibilityNodeInfoCompat((Object) child);
        }
        return null;
    }

    /**
     * The argument must be a CollectionItemInfo, or the cast throws ClassCastException; the same
     * applies to getRowTitle.
     */
    public static String getColumnTitle(Object o) {
        return ((AccessibilityNodeInfo.CollectionItemInfo) o).getColumnTitle();
    }

    public static String getRowTitle(Object o) {
        return ((AccessibilityNodeInfo.CollectionItemInfo) o).getRowTitle();
    }

    public static AccessibilityNodeInfo.ExtraRenderingInfo getExtraRenderingInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getExtraRenderingInfo();
    }

    /**
     * Passes nodeId straight to the platform getParent and returns null when no parent comes back.
     */
    public static AccessibilityNodeInfoCompat getParentInfo(AccessibilityNodeInfo accessibilityNodeInfo, int nodeId) {
        AccessibilityNodeInfo parent = accessibilityNodeInfo.getParent(nodeId);
        if (parent != null) {
            return new AccessibilityNodeInfoCompat((Object) parent);
        }
        return null;
    }

    public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    public static void setTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo, boolean selectableText) {
        accessibilityNodeInfo.setTextSelectable(selectableText);
    }

    /**
     * Pairs with getUniqueId; both read and write the node's unique id string directly.
     */
    public static void setUniqueId(AccessibilityNodeInfo accessibilityNodeInfo, String id) {
        accessibilityNodeInfo.setUniqueId(id);
    }
}
