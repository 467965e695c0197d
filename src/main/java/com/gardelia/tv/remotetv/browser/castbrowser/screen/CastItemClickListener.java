/*
 * Turns list-item clicks into calls on the owning screen. The stored mode selects an
 * AudioActivity, ImagesActivity or VideosActivity handler, and the adapter view, clicked view,
 * position and row id are forwarded as received.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;
import android.widget.AdapterView;

import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity;

public final class CastItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final CastBaseActivity activity;

    public CastItemClickListener(CastBaseActivity castBaseActivity, int i) {
        this.mode = i;
        this.activity = castBaseActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The constructor accepts any CastBaseActivity, so the pairing is checked only on click;
        // mode 0 with an ImagesActivity throws ClassCastException. Values other than 0 and 1 take
        // the videos branch.
        switch (this.mode) {
            case 0:
                AudioActivity.onAudioItemClick((AudioActivity) this.activity, adapterView, view, i, j);
                return;
            case 1:
                ImagesActivity.onImageItemClick((ImagesActivity) this.activity, adapterView, view, i, j);
                return;
            default:
                VideosActivity.onVideoItemClick((VideosActivity) this.activity, adapterView, view, i, j);
                return;
        }
    }
}
