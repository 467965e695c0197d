package com.gardelia.tv.remotetv.browser.castbrowser;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric with App as the application: every test creates App again in the same process, and
 * App starts Koin, which may start only once; so Koin is stopped after each test.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            Class<?> context = Class.forName("org.koin.core.context.GlobalContext", true,
                    bootstrappedMethod.getDeclaringClass().getClassLoader());
            context.getMethod("stopKoin").invoke(context.getField("INSTANCE").get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }
}
