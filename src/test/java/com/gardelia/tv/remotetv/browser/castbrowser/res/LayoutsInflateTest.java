/*
 * Checks the app's layouts through reflection and resource lookup under Robolectric. One test
 * finds every class file ending in Binding.class in the listed packages, calls its static
 * inflate(LayoutInflater) and checks the shimmer view; the other inflates each layout in LAYOUTS
 * by name and looks up the ids listed for it. Both gather every problem first and assert once, so
 * a single run reports all broken layouts.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;
import com.gardelia.tv.remotetv.browser.castbrowser.R;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout inflates and holds the views that its binding class, or its callers, look up by id. */
@RunWith(AppTestRunner.class)
public class LayoutsInflateTest {
    /** The packages of the binding classes. */
    private static final String[] BINDING_PACKAGES = {
            "com.gardelia.tv.remotetv.browser.castbrowser.databinding",
            "com.cloud.filecloudmanager.databinding", "com.weldator.baseproject.databinding", "databinding", "Y2"};

    /** Layouts inflated without a binding (or whose binding is not built): the ids their callers find. */
    private static final String[] LAYOUTS = {
            "ad_native_fullscreen: ad_advertiser ad_app_icon ad_body ad_call_to_action ad_headline ad_media ad_unit_content",
            "native_fullscreen_dialog: adLabel closeAdButton nativeAdContainer",
            "picker_item_directory: iv_dir_cover tv_dir_name tv_dir_count",
    };

    /**
     * The app theme is wrapped around the application context so layouts that use theme attributes
     * can resolve them while inflating.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_CastToTV);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        int count = 0;
        List<String> failures = new ArrayList<>();
        for (String pkg : BINDING_PACKAGES) {
            // Turns the package into a class-path resource and lists it as a directory, which
            // needs the classes in a folder rather than a jar; a package that is not found makes
            // getResource return null and the test throw.
            File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
            for (String file : dir.list()) {
                // Skips every file that does not end in Binding.class, including inner classes
                // such as Foo$1.class.
                if (!file.endsWith("Binding.class")) continue;
                Class<?> type = Class.forName(pkg + "." + file.replace(".class", ""));
                try {
                    // Exceptions thrown by inflate arrive wrapped in InvocationTargetException and
                    // are recorded by cause; a missing inflate method or a failed shimmer check is
                    // not caught and ends the test at once.
                    ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                    assertShimmerIsAViewGroup(type.getName(), binding.getRoot());
                } catch (InvocationTargetException e) {
                    failures.add(type.getSimpleName() + ": " + e.getCause());
                }
                count++;
            }
        }
        assertEquals(List.of(), failures);
        // The count pins how many binding classes were found, so a layout added or removed, or a
        // package that yields fewer classes, shows up here even when nothing fails.
        assertEquals(98, count);
    }

    @Test
    public void directLayoutsHoldTheirCallersViews() {
        List<String> missing = new ArrayList<>();
        for (String row : LAYOUTS) {
            // Each row reads "layout: id id ..."; the layout name is the text before the colon and
            // the ids are the space-separated rest.
            String name = row.substring(0, row.indexOf(':'));
            // Inflated against a FrameLayout parent without attaching, so the root's layout params
            // resolve as they would inside a container.
            View root = inflater.inflate(id(name, "layout"), new FrameLayout(context), false);
            for (String id : row.substring(row.indexOf(':') + 1).trim().split(" ")) {
                if (root.findViewById(id(id, "id")) == null) missing.add(name + "/" + id);
            }
        }
        assertEquals(List.of(), missing);
    }

    /**
     * getIdentifier returns 0 when the name is not found in the app's package, and inflating
     * resource 0 throws Resources.NotFoundException.
     */
    private int id(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** 15 screens hand the banner plugin findViewById<ViewGroup>(shimmer). */
    private void assertShimmerIsAViewGroup(String binding, View root) {
        // A layout without a shimmer view passes; one that has it must be a ViewGroup, with the
        // binding's class name as the failure message.
        View shimmer = root.findViewById(R.id.shimmer);
        assertTrue(binding, shimmer == null || shimmer instanceof ViewGroup);
    }
}
