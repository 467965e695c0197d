// Stands in for the ad library's com.nlbn.ads.worker.After30MinJobService (not served by the
// registry): the ad network's 30-minute reminder job, which shows nothing here.
package com.nlbn.ads.worker;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class After30MinJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
