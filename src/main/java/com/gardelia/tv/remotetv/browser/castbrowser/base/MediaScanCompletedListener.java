/*
 * Scan-completion listener for MediaScannerConnection that forwards each finished scan to a static
 * CastBaseActivity handler.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.base;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        // The order is reversed: the Uri is passed first and the scanned path second.
        CastBaseActivity.ignoreDeletedUri(uri, str);
    }
}
