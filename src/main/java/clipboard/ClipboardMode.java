package clipboard;

/** What a paste does with the item on a cloud screen's clipboard. */
public enum ClipboardMode {
    None,
    Copy,
    Cut
}
