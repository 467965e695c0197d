// Stands in for the ad library's com.nlbn.ads.worker.RecentJobService (not served by the
// registry): the ad network's recent-app reminder job, which shows nothing here.
package com.nlbn.ads.worker;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class RecentJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
