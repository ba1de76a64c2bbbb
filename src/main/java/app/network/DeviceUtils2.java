/*
 * Derives a colon-separated hex device id from the Android id and checks the build manufacturer.
 */
package app.network;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

public final class DeviceUtils2 {
    /** A MAC-like id (six hex pairs) made from the device's Android id, stable across starts. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The Base64 digest is decoded back into the raw 32 bytes. A null Android id is hashed as
        // the text "null".
        byte[] hash = Base64.decode(DeviceUtils.signPayload(String.valueOf(id)), Base64.DEFAULT);
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // Only the first six digest bytes are used, each printed as two lowercase hex digits
            // and joined by colons, for example aa:bb:cc:dd:ee:ff.
            mac.append(i == 0 ? "" : ":").append(String.format("%02x", hash[i]));
        }
        return mac.toString();
    }

    public static boolean isAmazon() {
        // The manufacturer string is compared with the literal regardless of case.
        return "amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
