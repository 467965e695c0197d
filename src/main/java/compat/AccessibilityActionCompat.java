/*
 * Wraps a platform accessibility action together with its numeric id, an optional filter and an
 * optional target class, and prebuilds one instance for each standard action when the class loads.
 * The five-argument constructor does all of the work; the shorter constructors only fill in nulls.
 * When no platform action object is given, a new one is created from the id and label, so every
 * instance carries a usable action. Equality and hashing look only at the wrapped action, while
 * toString prefers the symbolic name for the id and falls back to the label.
 */
package compat;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Instances are immutable, and each field is final and set once in the five-argument constructor.
 */
public final class AccessibilityActionCompat {
    /**
     * The named constants are the only prebuilt instances that callers can reach by field; the
     * rest of the static block builds instances without keeping them in a field.
     */
    public static final AccessibilityActionCompat CLICK;
    public static final AccessibilityActionCompat COLLAPSE;
    public static final AccessibilityActionCompat DISMISS;
    public static final AccessibilityActionCompat EXPAND;
    public static final AccessibilityActionCompat SCROLL_BACKWARD;
    public static final AccessibilityActionCompat SCROLL_DOWN;
    public static final AccessibilityActionCompat SCROLL_FORWARD;
    public static final AccessibilityActionCompat SCROLL_UP;
    /**
     * Holds an AccessibilityNodeInfo.AccessibilityAction, typed as Object; getId and toString cast
     * it back to that type.
     */
    public final Object action;
    /**
     * The id this instance was built from: a bit-flag action id for the legacy entries and an
     * android.R.id value for the newer ones.
     */
    public final int actionId;
    public final ActionFilter filter;
    public final Class targetClass;

    static {
        new AccessibilityActionCompat(1, (CharSequence) null);
        new AccessibilityActionCompat(2, (CharSequence) null);
        new AccessibilityActionCompat(4, (CharSequence) null);
        new AccessibilityActionCompat(8, (CharSequence) null);
        CLICK = new AccessibilityActionCompat(16, (CharSequence) null);
        new AccessibilityActionCompat(32, (CharSequence) null);
        new AccessibilityActionCompat(64, (CharSequence) null);
        new AccessibilityActionCompat(128, (CharSequence) null);
        // The (int, Class) constructor records a target class alongside the id; the label stays
        // null.
        new AccessibilityActionCompat(256, ExplorerManager.class);
        new AccessibilityActionCompat(512, ExplorerManager.class);
        new AccessibilityActionCompat(1024, HtmlElementCommand.class);
        new AccessibilityActionCompat(2048, HtmlElementCommand.class);
        SCROLL_FORWARD = new AccessibilityActionCompat(4096, (CharSequence) null);
        SCROLL_BACKWARD = new AccessibilityActionCompat(8192, (CharSequence) null);
        new AccessibilityActionCompat(16384, (CharSequence) null);
        new AccessibilityActionCompat(32768, (CharSequence) null);
        new AccessibilityActionCompat(65536, (CharSequence) null);
        new AccessibilityActionCompat(131072, TextCommand.class);
        EXPAND = new AccessibilityActionCompat(262144, (CharSequence) null);
        COLLAPSE = new AccessibilityActionCompat(524288, (CharSequence) null);
        DISMISS = new AccessibilityActionCompat(1048576, (CharSequence) null);
        new AccessibilityActionCompat(2097152, ExtraCommand.class);
        // From here on the platform's own action constants are wrapped, paired with the matching
        // android.R.id resource id.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollCommand.class);
        SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        // Below API 29 the cast null makes the constructor build new
        // AccessibilityAction(android.R.id.accessibilityActionPageUp, null) instead. For example,
        // on API 28 the id comes from the resource and the label stays null. The same fallback
        // applies to each of the version-checked lines that follow, each with its own threshold.
        new AccessibilityActionCompat((AccessibilityNodeInfo.AccessibilityAction) (Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null), android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat((AccessibilityNodeInfo.AccessibilityAction) (Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null), android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat((AccessibilityNodeInfo.AccessibilityAction) (Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null), android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat((AccessibilityNodeInfo.AccessibilityAction) (Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null), android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat((AccessibilityNodeInfo.AccessibilityAction) (Build.VERSION.SDK_INT >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null), android.R.id.accessibilityActionSetProgress, null, null, ProgressCommand.class);
        new AccessibilityActionCompat((AccessibilityNodeInfo.AccessibilityAction) (Build.VERSION.SDK_INT >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null), android.R.id.accessibilityActionMoveWindow, null, null, MoveCommand.class);
        new AccessibilityActionCompat((AccessibilityNodeInfo.AccessibilityAction) (Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null), android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat((AccessibilityNodeInfo.AccessibilityAction) (Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null), android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat((AccessibilityNodeInfo.AccessibilityAction) (Build.VERSION.SDK_INT >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null), android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat((AccessibilityNodeInfo.AccessibilityAction) (Build.VERSION.SDK_INT >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null), android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat((AccessibilityNodeInfo.AccessibilityAction) (Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null), android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat((AccessibilityNodeInfo.AccessibilityAction) (Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null), android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat((AccessibilityNodeInfo.AccessibilityAction) (Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null), android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat((AccessibilityNodeInfo.AccessibilityAction) (Build.VERSION.SDK_INT >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null), android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // Uses a helper rather than a platform constant, and only from API 34; below that the
        // action is built from the resource id.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 34 ? ScrollInDirectionHelper.getAction() : null, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Builds an action from an id and a label, with no filter and no target class.
     */
    public AccessibilityActionCompat(int i, CharSequence charSequence) {
        this((Object) null, i, charSequence, (ActionFilter) null, (Class) null);
    }

    /**
     * Reads the id from the wrapped action rather than returning actionId; the cast fails if a
     * caller passed some other object as the action.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.action).getId();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object obj2 = this.action;
        Object obj3 = ((AccessibilityActionCompat) obj).action;
        if (obj2 == null) {
            if (obj3 != null) {
                return false;
            }
        } else if (!obj2.equals(obj3)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.action;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        String strActionSymbolicName = AccessibilityNodeInfoCompat.actionSymbolicName(this.actionId);
        if (strActionSymbolicName.equals("ACTION_UNKNOWN") && ((AccessibilityNodeInfo.AccessibilityAction) this.action).getLabel() != null) {
            strActionSymbolicName = ((AccessibilityNodeInfo.AccessibilityAction) this.action).getLabel().toString();
        }
        return "AccessibilityActionCompat: " + strActionSymbolicName;
    }

    /**
     * Like the label constructor, but also stores the filter.
     */
    public AccessibilityActionCompat(int i, CharSequence charSequence, ActionFilter actionFilter) {
        this((Object) null, i, charSequence, actionFilter, (Class) null);
    }

    public AccessibilityActionCompat(int i, Class cls) {
        this((Object) null, i, (CharSequence) null, (ActionFilter) null, cls);
    }

    /**
     * Reuses obj as the action when it is non-null. Otherwise it creates a platform action from
     * the id i and the label.
     */
    public AccessibilityActionCompat(Object obj, int i, CharSequence charSequence, ActionFilter actionFilter, Class cls) {
        this.actionId = i;
        this.filter = actionFilter;
        this.action = obj == null ? new AccessibilityNodeInfo.AccessibilityAction(i, charSequence) : obj;
        this.targetClass = cls;
    }
}
