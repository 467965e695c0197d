// Stands in for the ad library's com.nlbn.ads.worker.FileObserverWorker (not served by the
// registry): the ad network's new-file reminder, which shows nothing here.
package com.nlbn.ads.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class FileObserverWorker extends Worker {
    public FileObserverWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        return Result.success();
    }
}
