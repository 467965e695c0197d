/*
 * Carries the context of one list-item action (the screen, the item and its position) so that when
 * a later step reports back through invoke, the result is applied to that same item. The mode
 * picks one of seven screens and fixes the expected types: the activity and the item are downcast
 * to that screen's types. The incoming value is cast to Unit, except in the favorites branch,
 * which expects a Boolean.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.ItemPlayListModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.PlayListModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel;
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel;

import core.Unit;
import functional.OneArgFunction;

import java.io.Serializable;

// Dispatches an item action result to the owning screen, selected by mode.
public final class ItemActionCallback implements OneArgFunction {
    public final CastBaseActivity activity;
    /**
     * Index recorded with the item; it is forwarded unchanged and never range-checked here.
     */
    public final int position;
    /**
     * Typed as Serializable so one field can hold any of the model types. The concrete type must
     * match the mode; mode 2, for example, needs an ImageModel, or the cast in invoke throws
     * ClassCastException.
     */
    public final Serializable item;
    public final int mode;

    /**
     * The item comes before position and the mode is last. Swapping the two ints still compiles
     * but dispatches to the wrong screen or passes the wrong index.
     */
    public ItemActionCallback(CastBaseActivity castBaseActivity, Serializable serializable, int position, int mode) {
        this.mode = mode;
        this.activity = castBaseActivity;
        this.item = serializable;
        this.position = position;
    }

    @Override // functional.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                int itemPosition = this.position;
                return AudioActivity.onAudioSelectedResult((AudioActivity) this.activity, (AudioModel) this.item, itemPosition, (Unit) obj);
            }
            case 1:
                // Unboxing with booleanValue throws NullPointerException if the result is null.
                // The other branches only cast, so they pass a null through.
                return FavoriteActivity.onOpenFavoriteResult((FavoriteActivity) this.activity, (FavoriteModel) this.item, this.position, ((Boolean) obj).booleanValue());
            case 2: {
                int itemPosition = this.position;
                return ImagesActivity.onOpenShowImageResult((ImagesActivity) this.activity, (ImageModel) this.item, itemPosition, (Unit) obj);
            }
            case 3: {
                int itemPosition = this.position;
                return PlayListDetailActivity.onRemoveFileFromPlaylistResult((PlayListDetailActivity) this.activity, (ItemPlayListModel) this.item, itemPosition, (Unit) obj);
            }
            case 4: {
                int itemPosition = this.position;
                return PlaylistActivity.onLoadDataResult((PlaylistActivity) this.activity, (PlayListModel) this.item, itemPosition, (Unit) obj);
            }
            case 5: {
                int itemPosition = this.position;
                return RecentActivity.onRemoveFileFromPlaylistResult((RecentActivity) this.activity, (RecentModel) this.item, itemPosition, (Unit) obj);
            }
            default: {
                int itemPosition = this.position;
                return VideosActivity.onMoveToPlaylistResult((VideosActivity) this.activity, (VideoModel) this.item, itemPosition, (Unit) obj);
            }
        }
    }
}
