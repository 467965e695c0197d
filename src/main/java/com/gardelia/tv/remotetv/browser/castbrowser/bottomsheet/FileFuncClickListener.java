/*
 * Click listener bound to a FileFuncBottomSheet. Each instance forwards the clicked view and the
 * sheet to one of seven static handlers for cast, play-on-phone, favorite, add-to-playlist and the
 * three delete actions. One instance is needed per button, each with its own action code.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet;

import android.view.View;

public final class FileFuncClickListener implements View.OnClickListener {
    // Selects which FileFuncBottomSheet click handler runs.
    public final int action;

    public final FileFuncBottomSheet sheet;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FileFuncBottomSheet.onCastClicked(this.sheet, view);
                return;
            case 1:
                FileFuncBottomSheet.onPlayOnPhoneClicked(this.sheet, view);
                return;
            case 2:
                FileFuncBottomSheet.onFavoriteClicked(this.sheet, view);
                return;
            case 3:
                FileFuncBottomSheet.onAddToPlaylistClicked(this.sheet, view);
                return;
            case 4:
                FileFuncBottomSheet.onDeleteClicked(this.sheet, view);
                return;
            case 5:
                FileFuncBottomSheet.onDeleteFromPlaylistClicked(this.sheet, view);
                return;
            // Action 6 and any other unlisted value remove the item from recents, so a wrong code
            // silently triggers that handler.
            default:
                FileFuncBottomSheet.onDeleteFromRecentClicked(this.sheet, view);
                return;
        }
    }

    /**
     * Takes the sheet first and the action code second, the same order as RatingClickListener.
     */
    public FileFuncClickListener(FileFuncBottomSheet fileFuncBottomSheet, int i) {
        this.action = i;
        this.sheet = fileFuncBottomSheet;
    }
}
