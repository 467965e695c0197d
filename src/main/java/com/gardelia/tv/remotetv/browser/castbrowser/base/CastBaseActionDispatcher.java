package com.gardelia.tv.remotetv.browser.castbrowser.base;

import functional.NoArgCallback;

import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.ItemPlayListModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.MediaModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.PhotoOnline;
import com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.AudioActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.FavoriteActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.ImagesActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PhotoOnlineActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PlayAudioOnPhoneActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PlayListDetailActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PlayMediaOnPhoneActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PlayVideoActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.PlayVideoActivity$initData$1$1;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.RecentActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.VideosActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.WebMediaActivity;

/**
 * Zero-argument callback that binds a screen and one item, then forwards both to the handler
 * picked by action. The casts happen inside invoke(), so a target or argument of the wrong type
 * fails with ClassCastException only when the callback runs, not when it is built.
 */
public final class CastBaseActionDispatcher implements NoArgCallback {
    // Selects which screen handler invoke() forwards to.
    public final int action;

    public final Object target;

    public final Object argument;

    @Override // functional.NoArgCallback
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return CastBaseActivity.showPickedImage((CastBaseActivity) this.target, (ImageModel) this.argument);
            case 1:
                return CastBaseActivity.handleBackToHomeCheck((CastBaseActivity) this.target, (NoArgCallback) this.argument);
            case 2:
                return AudioActivity.forwardItemClick((AudioActivity) this.target, (AudioModel) this.argument);
            case 3:
                return FavoriteActivity.dispatchItemClick((FavoriteActivity) this.target, (FavoriteModel) this.argument);
            case 4:
                return ImagesActivity.forwardItemClick((ImagesActivity) this.target, (ImageModel) this.argument);
            case 5:
                return PhotoOnlineActivity.onPhotoItemClick((PhotoOnlineActivity) this.target, (PhotoOnline) this.argument);
            case 6:
                return PlayAudioOnPhoneActivity.onAudioCastRequested((PlayAudioOnPhoneActivity) this.target, (AudioModel) this.argument);
            case 7:
                return PlayListDetailActivity.playItemClicked((PlayListDetailActivity) this.target, (ItemPlayListModel) this.argument);
            case 8:
                return PlayMediaOnPhoneActivity.onCastDeviceConnected((PlayMediaOnPhoneActivity) this.target, (MediaModel) this.argument);
            // Roles are reversed for this action: target must be the VideoModel and argument the
            // PlayVideoActivity.
            case 9:
                return PlayVideoActivity$initData$1$1.playVideoFromWeb((VideoModel) this.target, (PlayVideoActivity) this.argument);
            case 10:
                return RecentActivity.onRecentItemClick((RecentActivity) this.target, (RecentModel) this.argument);
            case 11:
                return VideosActivity.dispatchItemClick((VideosActivity) this.target, (VideoModel) this.argument);
            // Action 12 and any unlisted value end up here, so a wrong code is routed to
            // WebMediaActivity instead of failing.
            default:
                return WebMediaActivity.onVideoItemClick((WebMediaActivity) this.target, (VideoModel) this.argument);
        }
    }

    /**
     * For every action except 9, pass the screen first and its item second.
     */
    public CastBaseActionDispatcher(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }
}
