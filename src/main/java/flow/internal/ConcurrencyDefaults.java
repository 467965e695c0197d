package flow.internal;

import app.telemetry.ScreenUtils;

public abstract class ConcurrencyDefaults {

    public static final int concurrency;

    static {
        concurrency = 0;
        ScreenUtils.readIntProperty("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
