/*
 * Keeps one device id in the file .iscp/udid under external storage, so later calls, and an app
 * that has been reinstalled, read back the same value. When no readable id exists, the call asks
 * DeviceIdUtils.createUDID for a new one and writes it out. Any I/O failure is logged and turns
 * into an empty result.
 */
package com.evtevia.epri.iscp.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.evtevia.epri.iscp.DeviceIdUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述：保存在外部存储上的设备唯一标识, so that the id outlives a reinstall of the app.
 */
public class UdidUtil {

    private static final String TAG = "UdidUtil";
    private static final String UDID_FILE = ".iscp" + File.separator + "udid";

    /**
     * Needs both storage permissions. The first call stores a new id, later calls read the stored
     * one back. Returns "" when the id can be neither read nor stored.
     */
    public static synchronized String getStableUdid(Context context) {
        File file = new File(Environment.getExternalStorageDirectory(), UDID_FILE);
        try {
            if (file.exists()) {
                // The buffer is sized to the file length and filled by a single read. The bytes
                // are decoded as UTF-8 and trimmed, so a trailing newline does not change the id.
                byte[] buffer = new byte[(int) file.length()];
                FileInputStream in = new FileInputStream(file);
                int len = in.read(buffer);
                in.close();
                String udid = len > 0 ? new String(buffer, 0, len, "UTF-8").trim() : "";
                // An empty or whitespace-only file counts as missing, so a new id is created and
                // overwrites it.
                if (!TextUtils.isEmpty(udid)) {
                    return udid;
                }
            }
            String udid = DeviceIdUtils.createUDID(context);
            // Creates the .iscp folder when it is absent; if that fails, opening the stream below
            // throws and the result is "".
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            out.write(udid.getBytes("UTF-8"));
            out.close();
            return udid;
        } catch (IOException e) {
            Log.e(TAG, "getStableUdid: " + e.getMessage());
            return "";
        }
    }
}
