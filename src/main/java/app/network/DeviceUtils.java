/*
 * Text helpers for request payloads. They give a Base64 SHA-256 digest, a plain Base64 encoding,
 * and a JSON token built from four device fields.
 */
package app.network;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

public final class DeviceUtils {
    public static String signPayload(String text) {
        try {
            // The UTF-8 bytes are hashed to 32 bytes and then Base64-encoded with the DEFAULT
            // flags, which wrap lines and add a trailing newline. Any lookup failure is rethrown
            // unchecked.
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encodePayload(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    public static String buildRequestToken(String mac, String parentPassword, String deviceKey, String appVersion) {
        // Map.of throws on a null argument, so all four values must be non-null. The order of keys
        // in the output text is not fixed.
        return new JSONObject(Map.of("mac_address", mac, "parent_password", parentPassword, "device_key", deviceKey, "app_version", appVersion)).toString();
    }

    public static String wrapData(String token) {
        return encodePayload(token);
    }
}
