/*
 * Shows message as a toast from a coroutine body that takes a scope and a continuation. create
 * binds the stored message and activity to a new continuation, invoke builds that copy and runs
 * invokeSuspend with Unit, and invokeSuspend finishes without ever suspending.
 */
package com.weldator.baseproject.activity;

import functional.ItemMoreClickListener;

import android.text.TextUtils;
import android.widget.Toast;

import core.Unit;

import app.util.AndroidCompatUtils;

import coroutine.ContinuationHandle;
import coroutine.SuspendBlock;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

public final class ShowToastCoroutine extends SuspendBlock implements ItemMoreClickListener {
    public final BaseActivity activity;

    public final String message;

    public ShowToastCoroutine(String str, BaseActivity baseActivity, ContinuationHandle continuation) {
        super(2, continuation);
        this.message = str;
        this.activity = baseActivity;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new ShowToastCoroutine(this.message, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastCoroutine) create((CoroutineScope) obj, (ContinuationHandle) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        AndroidCompatUtils.throwOnFailure(obj);
        String str = this.message;
        // TextUtils.isEmpty is true for both null and "", so neither shows a toast, and Unit is
        // still returned.
        if (!TextUtils.isEmpty(str)) {
            // Duration 0 is Toast.LENGTH_SHORT, and the activity serves as the Context.
            Toast.makeText(this.activity, str, 0).show();
        }
        return Unit.INSTANCE;
    }
}
