/*
 * One object implements three unrelated callback interfaces around a single CastBaseActivity. Each
 * callback casts it to the one activity type it serves, so an instance only works for the callback
 * matching the activity it was built with.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.adapter.MovieTouchHelper;
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.utils.PhotoOnlineApi;
import com.nlbn.ads.util.OnDismissListener;

import java.util.List;

public final class CastBaseResultListener implements PhotoOnlineApi.OnResult, OnDismissListener, MovieTouchHelper.MovedListener {
    public final CastBaseActivity activity;

    public CastBaseResultListener(CastBaseActivity castBaseActivity) {
        activity = castBaseActivity;
    }

    @Override
    public final void a() {
        LanguageActivity$loadNativeFullSplash$1.loadNativeLanguageSelectAd((LanguageActivity) activity);
    }

    @Override
    public final void listImageResult(List list) {
        // The list is passed through unchanged, and its element type goes unchecked because the
        // method takes a raw List.
        PhotoOnlineActivity$callApiSearchImage$1.onImagesLoaded((PhotoOnlineActivity)activity, list);
    }

    @Override
    public void onMovedListener() {
        PlayListDetailActivity.resetSearchTimer((PlayListDetailActivity) activity);
    }
}
