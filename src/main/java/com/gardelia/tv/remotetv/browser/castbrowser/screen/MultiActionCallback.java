/*
 * Bundles one-argument callbacks for eight different screens into one class. The target is stored
 * as a plain Object and is cast only when invoke runs, along with the incoming argument, to the
 * types the mode requires.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.content.Intent;

import com.gardelia.tv.remotetv.browser.castbrowser.model.PhotoOnline;
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel;

import functional.OneArgFunction;

import java.util.List;

public final class MultiActionCallback implements OneArgFunction {
    public final int mode;
    /**
     * For mode 4 this holds a PlayListModel instead of an activity; the Object type allows this.
     */
    public final Object target;

    public MultiActionCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // functional.OneArgFunction
    public final Object invoke(Object obj) {
        // Argument types differ by mode: 0 and 2 expect a String, 1 and 5 a List, 3 a PhotoOnline,
        // 4 an Intent, 6 a VideoModel, and 7 or any other value a Boolean. A mismatch throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                return ChooseTVBrandActivity.onInitAdBannerResult((ChooseTVBrandActivity) this.target, (String) obj);
            case 1:
                return FavoriteActivity.onMaybeOpenEditActivity((FavoriteActivity) this.target, (List) obj);
            case 2:
                return LanguageActivity.onLanguageSelected((LanguageActivity) this.target, (String) obj);
            case 3:
                return PhotoOnlineActivity.onPhotoOnlineSelected((PhotoOnlineActivity) this.target, (PhotoOnline) obj);
            case 4:
                return PlayListDetailActivity.Companion.onLauncherIntent((PlayListModel) this.target, (Intent) obj);
            case 5:
                return RecentActivity.onOpenRecentResult((RecentActivity) this.target, (List) obj);
            case 6:
                return WebMediaActivity.onPhotoSelectedResult((WebMediaActivity) this.target, (VideoModel) obj);
            default:
                return WellcomeActivity.onWellcomeResult((WellcomeActivity) this.target, (Boolean) obj);
        }
    }
}
