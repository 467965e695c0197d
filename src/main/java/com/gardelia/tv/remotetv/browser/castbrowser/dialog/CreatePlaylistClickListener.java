/*
 * Sends a click on the create-playlist dialog to one of three static DialogCreatePlaylist handlers
 * chosen by the mode given at construction: 0 clears, 1 dismisses, any other value saves.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog;

import android.view.View;

public final class CreatePlaylistClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogCreatePlaylist createPlaylist;
    public CreatePlaylistClickListener(DialogCreatePlaylist createPlaylist, int mode) {
        this.mode = mode;
        this.createPlaylist = createPlaylist;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                DialogCreatePlaylist.onClearClick(createPlaylist, view);
                return;
            case 1:
                DialogCreatePlaylist.onDismissClick(createPlaylist, view);
                return;
            // A mode of 2, or any unexpected value such as 5, takes the save path.
            default:
                DialogCreatePlaylist.onSaveClick(createPlaylist, view);
        }
    }
}
