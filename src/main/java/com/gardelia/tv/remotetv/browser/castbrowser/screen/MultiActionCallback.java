package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Result callback of the favorites screen: mode 1 hands the delivered list to
 * FavoriteActivity.updateFileList. It is also a LiveData Observer, so it can be given to observe.
 */
public final class MultiActionCallback implements Function1<Object, Unit>, Observer<Object> {
    public final int mode;
    public final Object target;

    public MultiActionCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Target and argument are cast to the mode's types, so they must agree or
        // ClassCastException is thrown. Other modes do nothing.
        switch (this.mode) {
            case 1:
                FavoriteActivity.Companion.updateFileList((FavoriteActivity) this.target, (List) obj);
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onChanged(Object obj) {
        invoke(obj);
    }
}
