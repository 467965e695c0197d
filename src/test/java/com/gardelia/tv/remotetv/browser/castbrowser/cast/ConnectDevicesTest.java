/*
 * Runs discovery and connection end to end under Robolectric against StandInTv instances, whose
 * host settings reach discovery through the DiscoveryManager.HOSTS_PROPERTY system property.
 * openConnectScreen sets that property and then builds MainActivity and ConnectDevicesActivity.
 * connectFromList builds on it: it starts a TV, waits for its single row, taps it, and waits until
 * the MainViewModel taken from Koin reports a connection. waitFor idles the main looper between
 * polls so work posted to it can run while the test waits. The @After method clears the property
 * and stops the TV, so one test's hosts and TV don't carry into the next.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.standin.StandInTv;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import com.gardelia.tv.remotetv.browser.castbrowser.MainViewModel;
import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityDevicesBinding;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.ConnectDevicesActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.screen.MainActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.test2.ConnectActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.test2.TVObject;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Finding the TVs the setting names, connecting to one from the list and disconnecting from it. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ConnectDevicesTest {
    /**
     * Set only by connectFromList and stopped in stop(); it stays null in tests that never start a
     * TV, hence the null check there.
     */
    private StandInTv tv;
    /**
     * Kept so a test can call into the MainActivity that openConnectScreen built, as the
     * disconnect test does after connecting.
     */
    private MainActivity main;

    @After
    public void stop() {
        // Without this, the host list set by one test would still be read by discovery in the next
        // test.
        System.clearProperty(DiscoveryManager.HOSTS_PROPERTY);
        if (tv != null) tv.stop();
    }

    /** Idles the main looper until the condition holds, for at most 10 s of real time. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline, checked only while the condition is false; a condition that already
        // holds returns without idling at all.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            // The 10 ms sleep gives threads off the main looper time to make progress between
            // idles.
            Thread.sleep(10);
        }
    }

    /** MainActivity starts discovery; the connect screen is opened over it. */
    private ConnectDevicesActivity openConnectScreen(String hosts) {
        // Set before either activity is built, so the discovery that MainActivity starts during
        // setup reads this host list.
        System.setProperty(DiscoveryManager.HOSTS_PROPERTY, hosts);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Robolectric.buildActivity(ConnectDevicesActivity.class).setup().get();
    }

    private ConnectDevicesActivity connectFromList(MainViewModel viewModel) throws Exception {
        tv = new StandInTv("Living room TV", "StandIn 4K");
        // getHostSetting is read only after start, and that value is what the connect screen is
        // pointed at.
        tv.start(0);
        ConnectDevicesActivity activity = openConnectScreen(tv.getHostSetting());
        ActivityDevicesBinding binding = activity.getBinding();
        // Exactly one row is expected because only this TV's host is listed.
        waitFor(() -> binding.rcvDevices.getChildCount() == 1);
        View row = binding.rcvDevices.getChildAt(0);
        // The row's name view shows the TV's model; the friendly name is checked separately,
        // against getName, once connected.
        assertEquals(tv.getModel(), ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The empty-state view must be hidden once a device row exists.
        assertEquals(View.GONE, binding.rlNoDevice.getVisibility());
        row.performClick();
        // Boolean.TRUE.equals keeps the wait false, not throwing, while the LiveData value is
        // still null before any connection event.
        waitFor(() -> Boolean.TRUE.equals(viewModel.getDeviceConnection().getValue()));
        return activity;
    }

    @Test
    public void listsTheTvAndATapConnectsToIt() throws Exception {
        MainViewModel viewModel = KoinJavaComponent.get(MainViewModel.class);
        ConnectDevicesActivity activity = connectFromList(viewModel);
        assertTrue(tv.isConnected());
        assertEquals(tv.getName(), viewModel.getDevice().getFriendlyName());
        // A successful connect from the list also finishes the connect screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void yesInTheDisconnectDialogDisconnects() throws Exception {
        MainViewModel viewModel = KoinJavaComponent.get(MainViewModel.class);
        connectFromList(viewModel);
        // With a device connected, this opens the disconnect dialog; idling lets the dialog show
        // before its yes button is looked up.
        main.onConnectDeviceTapped(false);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Waits for both sides: the TV must drop the connection and the view model must clear its
        // device.
        waitFor(() -> !tv.isConnected() && viewModel.getDevice() == null);
        assertFalse(viewModel.getDeviceConnection().getValue());
    }

    @Test
    public void aHostThatDoesNotAnswerGivesNoDevice() throws Exception {
        int port;
        // Binding to port 0 and closing the socket at once yields a local port that nothing
        // listens on, so the listed host never answers.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        ConnectDevicesActivity activity = openConnectScreen("127.0.0.1:" + port);
        // Discovery gets 1.5 s to try the silent host, with waitFor idling the looper the whole
        // time.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        MainViewModel viewModel = KoinJavaComponent.get(MainViewModel.class);
        assertTrue(viewModel.getDevices().getValue().isEmpty());
        assertNull(viewModel.getDevice());
        assertEquals(0, activity.getBinding().rcvDevices.getChildCount());
        // With zero rows the connect screen shows rlNoDevice.
        assertEquals(View.VISIBLE, activity.getBinding().rlNoDevice.getVisibility());
    }

    @Test
    public void aFormerTvGoingAwayLeavesTheNewOneConnected() throws Exception {
        MainViewModel viewModel = KoinJavaComponent.get(MainViewModel.class);
        connectFromList(viewModel);
        StandInTv bedroom = new StandInTv("Bedroom TV", "StandIn HD");
        bedroom.start(0);
        try {
            // Both hosts, comma separated, for a second connect screen that shares the same view
            // model.
            System.setProperty(DiscoveryManager.HOSTS_PROPERTY, tv.getHostSetting() + "," + bedroom.getHostSetting());
            ActivityDevicesBinding binding = Robolectric.buildActivity(ConnectDevicesActivity.class).setup().get().getBinding();
            waitFor(() -> binding.rcvDevices.getChildCount() == 2);
            List<Boolean> flags = new ArrayList<>();
            // observeForever first delivers the current value (true from the first connection), so
            // a size of two means one further value has arrived after the bedroom row is tapped.
            viewModel.getDeviceConnection().observeForever(flags::add);
            for (int i = 0; i < 2; i++) {
                View row = binding.rcvDevices.getChildAt(i);
                // Rows are matched by model text because the order of the two rows isn't checked.
                if (((TextView) row.findViewById(R.id.name)).getText().toString().equals(bedroom.getModel())) row.performClick();
            }
            waitFor(() -> flags.size() == 2);
            ConnectableDevice chosen = viewModel.getDevice();
            assertEquals(bedroom.getName(), chosen.getFriendlyName());

            // Losing the former TV must only shrink the device list; the chosen bedroom device and
            // the connection flag must stay as they were.
            tv.stop();
            waitFor(() -> viewModel.getDevices().getValue().size() == 1);
            assertEquals(chosen, viewModel.getDevice());
            assertTrue(viewModel.getDeviceConnection().getValue());
        } finally {
            bedroom.stop();
        }
    }

    @Test
    public void aTvWithoutNameOrModelIsKeptBesideANamedOne() {
        // Two devices at the same address, one with null name and model; summing getArrType sizes
        // over the returned TVObjects counts every device kept, which must be both.
        ArrayList<ConnectableDevice> found = new ArrayList<>(List.of(
                new ConnectableDevice("127.0.0.1", "Bedroom TV", "StandIn HD", "standin", null),
                new ConnectableDevice("127.0.0.1", null, null, "standin", null)));
        int kept = 0;
        for (TVObject tvObject : ConnectActivity.getArrayTV(found)) kept += tvObject.getArrType().size();
        assertEquals(2, kept);
    }
}
