// Stands in for the ad library's com.nlbn.ads.util.After5MinWorkObserver (not served by the
// registry): the ad network's 5-minute reminder is never scheduled, so nothing is done on a change.
package com.nlbn.ads.util;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.List;

public class After5MinWorkObserver implements Observer<List<WorkInfo>> {
    public After5MinWorkObserver(Application application, LiveData<List<WorkInfo>> liveData) {
    }

    @Override
    public void onChanged(List<WorkInfo> workInfos) {
    }
}
