package com.gardelia.tv.remotetv.browser.castbrowser;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ResourceRoutesTest {

    @Test
    public void rAndResourceIdsAndTheNumberInTheCodeNameOneResource() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // ResourceIds and the files left out of the build name resources by number, e.g. this dimen.
        assertEquals(2131165195, R.dimen._10sdp);
        assertEquals(2131165195, ResourceIds.dimen._10sdp);
        assertEquals("dimen/_10sdp", res.getResourceName(2131165195).split(":")[1]);
        assertEquals(res.getDimensionPixelOffset(R.dimen._10sdp), res.getDimensionPixelOffset(ResourceIds.dimen._10sdp));
        // The code asks by name; the number 2131952304 names the same string.
        assertEquals("Delete this file?", res.getString(R.string.request_delete_file));
        assertEquals(res.getString(R.string.request_delete_file), res.getString(2131952304));
        assertEquals(res.getString(R.string.banner_all), res.getString(ResourceIds.string.banner_all));
    }
}
