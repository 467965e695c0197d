/*
 * Pairs a name with a list of devices. The caller's list is stored as is, so anything added
 * through getArrType changes that same list in place, as getArrayTV does when a name repeats.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.test2;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;

public class TVObject {

    private String tvName;
    private ArrayList<ConnectableDevice> arrType = new ArrayList<>();


    public TVObject(String tvName, ArrayList<ConnectableDevice> arrType) {
        this.tvName = tvName;
        this.arrType = arrType;
    }

    public ArrayList<ConnectableDevice> getArrType() {
        return arrType;
    }

    public String getTvName() {
        return tvName;
    }
}
