package com.gardelia.tv.remotetv.browser.castbrowser.test2;

import android.util.Log;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Static helpers that turn the devices found by discovery into TVObject entries, one entry per TV
 * name.
 */
public class ConnectActivity {


    public static String TAG = "ConnectActivity";


    /**
     * Hàm chuyển ArrayList<ConnectableDevice> sang ArrayList<TVObject>
     *
     * @return ArrayList<TVObject>
     */


    public static ArrayList<TVObject> getArrayTV(ArrayList<ConnectableDevice> arrCD) {
        // The list is created before the null check, so a null input returns null and an exception
        // mid-scan returns the entries built so far.
        ArrayList<TVObject> arrTVObject = null;
        try {
            arrTVObject = new ArrayList<>();

            // Không có danh sách thiết bị thì trả về null
            if (arrCD == null) {
                return null;
            }

            // Duyệt ArrayList<ConnectableDevice> vừa mới lấy về
            for (int i = 0; i < arrCD.size(); i++) {
                ConnectableDevice device = arrCD.get(i);

                // DIAL services are never grouped into entries. A DIAL device whose friendly name
                // contains "FireTV" only records its IP, and the last one seen wins.
                if (device.getServiceId().equalsIgnoreCase("DIAL")) {
                    if (device.getFriendlyName() != null && device.getFriendlyName().contains("FireTV")) {
                        String tempIP = device.getIpAddress();
                        IpAddressFireTV = tempIP;
                    }
                } else {

                    // The key is the friendly name, or the model name when there is none.
                    String keyTV = "";

                    // Nếu dịch vụ trả về null, thì lấy tên thiết bị .
                    if (device.getFriendlyName() != null) {
                        keyTV = device.getFriendlyName();
                    } else {
                        keyTV = device.getModelName();
                    }


                    // ArrayList cập phần tử chỗ này
                    ArrayList<ConnectableDevice> arrTV = new ArrayList<>();
                    arrTV.add(device);

                    // Nếu arrTVObject đã có 1 phần tử
                    if (arrTVObject.size() != 0) {

                        boolean flagCheck = false;
                        boolean flagReady = false;

                        // Thử tìm xem tên thiết bị có trùng nhau k
                        for (int j = 0; j < arrTVObject.size(); j++) {


                            // Chưa tìm thấy đủ điều kiện thêm vào
                            if (keyTV == null ? arrTVObject.get(j).getTvName() != null : !keyTV.equalsIgnoreCase(arrTVObject.get(j).getTvName())) {

                                flagCheck = true;

                            } else {

                                // Tìm thấy rồi ko cần thêm nữa,
                                // thêm tên trùng vào list đã có
                                arrTVObject.get(j).getArrType().add(device);

                                // Đã có thiết bị ko cần chạy vòng for nữa
                                flagReady = true;

                                break;
                            }

                        }

                        // A match was found, so no new entry is created for this device.
                        if (flagReady) continue;


                        if (flagCheck) {
                            TVObject objectTV = new TVObject(keyTV, arrTV);
                            arrTVObject.add(objectTV);
                        }
                    } else {

                        // Trường hợp arrTVObject chưa có phần tử nào
                        TVObject objectTV = new TVObject(keyTV, arrTV);
                        arrTVObject.add(objectTV);
                    }

                }

            }

        } catch (Exception e) {

            try {
                e.printStackTrace();
            } catch (Exception e1) {
            }

        }

        return arrTVObject;

    }



    /**
     * This stays empty until a FireTV DIAL device is seen, and getArrayTV never clears it between
     * calls.
     */
    public static String IpAddressFireTV = "";

    /**
     * Returns how many name groups the compatible devices form. For example, two services both
     * named "Bedroom TV" plus one "Kitchen" give 2.
     */
    public static int getDevices() {

        Log.e(TAG, "getDevices: " );

        ArrayList<ConnectableDevice> arrCD = new ArrayList<>();
        arrCD.clear();
        Collection<ConnectableDevice> devices = DiscoveryManager.getInstance().getCompatibleDevices().values();
        List<ConnectableDevice> listCC = new ArrayList<ConnectableDevice>(devices);
        arrCD.addAll(listCC);
        // arrCD is never null here, so getArrayTV returns a list rather than null.
        ArrayList<TVObject> arr = getArrayTV(arrCD);
        Log.e(TAG, "getDevices: " +arr.size());
        if (!arr.isEmpty()){
            Log.e(TAG, "onCreate: " + arr.get(0).getTvName());
        }

        return arr.size();
    }


}
