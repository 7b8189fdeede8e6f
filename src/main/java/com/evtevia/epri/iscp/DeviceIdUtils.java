/*
 * Produces a device identifier string. getUDID(Context) takes UdidUtil.getStableUdid only when
 * storage read and write permissions are held. Otherwise, or on an empty result, createUDID hashes
 * model, brand, serial and Android ID into a name-based UUID. The five-argument getUDID hashes
 * caller-supplied values in the same layout.
 */
package com.evtevia.epri.iscp;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.evtevia.epri.iscp.util.UdidUtil;

import java.util.UUID;

/**
 * 描述：根据设备获取设备唯一标识类
 */

public class DeviceIdUtils {

    /**
     * 根据设备信息生成设备唯一标识
     *
     * @param context 上下文
     * @return 设备唯一标识，context为空时返回空字符串
     */
    public static String createUDID(Context context) {
        if (context == null) {
            return "";
        }
        String udid = "";
        String deviceName = Build.MODEL;
        String deviceBrand = Build.BRAND;
        String deviceSerial = Build.SERIAL;
        String deviceId = "";
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The fourth field is always empty here, so a seed reads like "Pixel-google-XYZ--abc123";
        // a null part, such as a missing Android ID, is formatted as the text null.
        String seed = String.format("%s-%s-%s-%s-%s", deviceName, deviceBrand, deviceSerial, deviceId, androidId);
        // nameUUIDFromBytes MD5-hashes the seed into a version 3 UUID, so the same device fields
        // give the same 36-character id on every call; getBytes uses the platform default charset.
        udid = UUID.nameUUIDFromBytes(seed.getBytes()).toString();

        return udid;
    }

    public static String getUDID(Context context, String model, String brand, String serial, String androidId) {
        String udid = "";
        try {
            if (context == null) {
                return "";
            }
            // Builds exactly createUDID's seed, so passing the same Build and Settings values
            // yields the same id; context is only null-checked.
            String seed = String.format("%s-%s-%s-%s-%s", model, brand, serial, "", androidId);
            udid = UUID.nameUUIDFromBytes(seed.getBytes()).toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return udid;
    }

    public static String getUDID(Context context) {
        String udid = "";
        try {
            boolean bHasSdcardPermission = false;

            //检查SDCARD权限
            if (Build.VERSION.SDK_INT < 23) {
                bHasSdcardPermission = true;
            } else {
                // On API 23 and up a null context throws here; the exception is caught and "" is
                // returned.
                if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    bHasSdcardPermission = true;
                }
            }

            //获取设备唯一标识
            if (bHasSdcardPermission) {
                udid = UdidUtil.getStableUdid(context);
            }
            // Falls back to the computed id when the stable lookup was skipped or came back empty.
            // If an exception is caught, whatever udid held at that point is returned, possibly "".
            if (TextUtils.isEmpty(udid)) {
                udid = createUDID(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return udid;
    }
}
