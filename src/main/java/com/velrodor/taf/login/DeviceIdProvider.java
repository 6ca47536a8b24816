/*
 * Produces a per-install device ID as a hex string and keeps it in a static cache. It first reads
 * stored bytes from an internal file, falling back to a copy on external storage. When nothing is
 * found, it hashes with SHA-1 the build properties, Android ID, IMEI, MAC address, a random UUID
 * and two clock readings. It writes the 20-byte digest to both files and reads it back, so later
 * calls and later runs return the same value.
 */
package com.velrodor.taf.login;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.velrodor.taf.util.ContextHelper;
import com.velrodor.base.network.HashUtils;
import com.velrodor.taf.util.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * 设备ID获取的类
 *
 */
public final class DeviceIdProvider {
    /**
     * Shared by all callers. It stays null when neither reading nor saving succeeds, so the next
     * call tries again.
     */
    private static String cachedId = null;

    /**
     * 获取设备ID
     *
     * @param context Context
     * @return 设备ID
     */
    public static String getDeviceId(Context context) {
        if (cachedId == null) {
            try {
                cachedId = readStoredId(context);
            } catch (Exception ex) {
                cachedId = null;
            }
            if (cachedId == null) {
                String manu = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
                String prod = Build.PRODUCT != null ? Build.PRODUCT : "";
                String model = Build.MODEL != null ? Build.MODEL : "";
                String serial = Build.SERIAL;
                // Each missing or unusable identifier is replaced by random hex, 32 bits for the
                // serial and 64 bits for the others, so every component still feeds the digest.
                if (TextUtils.isEmpty(serial) || serial.equals("unknown")) {
                    serial = new BigInteger(32, new SecureRandom()).toString(16);
                }
                String sdk = String.valueOf(Build.VERSION.SDK_INT);
                String anid = null;
                try {
                    anid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception ex) {
                }
                // The Android ID is also rejected when it equals one fixed value or is shorter
                // than 16 characters.
                if (TextUtils.isEmpty(anid) || anid.equals("9774d56d682e549c") || anid.length() < 16) {
                    anid = new BigInteger(64, new SecureRandom()).toString(16);
                }
                String imei = ContextHelper.getImei(context);
                if (TextUtils.isEmpty(imei)) {
                    imei = new BigInteger(64, new SecureRandom()).toString(16);
                }
                String mac = getMacAddress();
                if (TextUtils.isEmpty(mac)) {
                    mac = new BigInteger(64, new SecureRandom()).toString(16);
                }
                // The UUID and the two clock readings make two generations on identical hardware
                // produce different digests.
                String uuid = UUID.randomUUID().toString();
                String ertime = String.valueOf(SystemClock.elapsedRealtime());
                String upTime = String.valueOf(SystemClock.uptimeMillis());
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-1");
                    digest.update(manu.getBytes());
                    digest.update(prod.getBytes());
                    digest.update(model.getBytes());
                    digest.update(serial.getBytes());
                    digest.update(sdk.getBytes());
                    digest.update(anid.getBytes());
                    digest.update(imei.getBytes());
                    digest.update(mac.getBytes());
                    digest.update(uuid.getBytes());
                    digest.update(ertime.getBytes());
                    digest.update(upTime.getBytes());
                    // The saved file is read back instead of hex-encoding the digest here, so the
                    // cached string matches what later runs load. If saving or reading throws,
                    // cachedId stays null.
                    saveId(context, digest.digest());
                    cachedId = readStoredId(context);
                } catch (Exception ex) {
                }
            }
        }
        return cachedId;
    }

    private static String readStoredId(Context context) throws IOException {
        File file = getLocalFile(context);
        byte[] buf = null;
        if (file.exists()) {
            // At most 1024 bytes are read. A missing or empty internal file sends the lookup to
            // the external copy.
            buf = StreamUtils.readFile(file, 1024);
        }
        if (buf == null || buf.length == 0) {
            file = getExternalFile(context);
            if (file.exists()) {
                buf = StreamUtils.readFile(file, 1024);
            }
        }
        // buf is still null or empty here when neither file held data.
        return HashUtils.toHexString(buf);
    }

    private static void saveId(Context context, byte[] buf) throws IOException {
        // Writes the same bytes to both locations that readStoredId checks, internal first.
        StreamUtils.writeFile(buf, getLocalFile(context));
        StreamUtils.writeFile(buf, getExternalFile(context));
    }

    private static File getLocalFile(Context context) {
        File dir = new File(context.getFilesDir(), "com.velrodor.taf");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "taf_local.dat");
    }

    private static File getExternalFile(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), "com.velrodor.taf");
        // The external directory is only created when external storage may be written, so the
        // returned path can point into a directory that does not exist.
        if (ContextHelper.canWriteExternalStorage(context) && !dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, context.getPackageName() + ".local");
    }

    public static String getMacAddress() {
        // Tries the wlan0 sysfs address file, then eth0. The text is returned as read, without
        // trimming, or as "" when both are missing or empty.
        byte[] mac = StreamUtils.readFile(new File("/sys/class/net/wlan0/address"), 1024);
        if (mac == null || mac.length == 0) {
            mac = StreamUtils.readFile(new File("/sys/class/net/eth0/address"), 1024);
        }
        return mac != null && mac.length > 0 ? new String(mac) : "";
    }
}
