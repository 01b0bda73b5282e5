/*
 * Produces and checks JSON tokens tied to this device. sign puts the current epoch milliseconds, a
 * '#' and the data under "payload", and puts the SHA-256 hex of that payload joined with deviceId
 * under "signature". decrypt recomputes the same hash and returns the data part only when it
 * matches. Both methods call deviceId on each use, so a token verifies only where deviceId returns
 * the same string.
 */
package app.billing;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PayloadSigner {
    public final Context context;

    /**
     * @param context context to read device ID from.
     */
    public PayloadSigner(Context context) {
        this.context = context;
    }

    public static String sha256Hex(String payload) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hash = md.digest(payload.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xFF maps the signed byte to 0..255. Values below 16 give a single
                // hex digit, so a '0' is prepended, for example 0x0A becomes "0a". This keeps the
                // output at exactly 64 characters.
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @param token A json-encoded payload with at least
     *              those two contents: "payload" & "signature"
     * @return the payload part, in case of valid signature
     */
    public String decrypt(String token) {
        try {
            JSONObject empaquetado = new JSONObject(token);
            String enclosedPayload = empaquetado.getString("payload");
            String claimedSig = empaquetado.getString("signature");
            String expectedSig = sha256Hex(enclosedPayload + deviceId());
            if (Objects.equals(claimedSig, expectedSig)) {
                // Returns only the text between the first and second '#', so "123#a#b" yields "a".
                // A payload with no '#' throws an ArrayIndexOutOfBoundsException, which the catch
                // below turns into null.
                return enclosedPayload.split("#")[1];
            } else {
                return null;
            }
        } catch (org.json.JSONException | ArrayIndexOutOfBoundsException ignored) {
            return null;
        }
    }

    /**
     * The text that the legacy saved licence hash (lic + sig + this) was salted with: the device id.
     */
    public String validationString() {
        return deviceId();
    }

    public String deviceId() {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null || deviceId.length() == 0) {
            // When ANDROID_ID is absent, the fixed seed makes this the same string on every such
            // device. Its length is 0 to 29, and its characters range from code 32 to 127.
            Random rng = new Random(8233194L);
            StringBuilder sb = new StringBuilder();
            for (int len = rng.nextInt(30), i = 0; i < len; i++) {
                int asciiChar = 32 + rng.nextInt(96);
                sb.append((char) asciiChar);
            }
            deviceId = sb.toString();
        }
        return deviceId;
    }

    /**
     * @param data any data.
     * @return a json-encoded payload containing both the data and the signature.
     */
    public String sign(String data) {
        JSONObject packet = new JSONObject();
        try {
            // The timestamp prefix makes two signatures of the same data differ.
            String enclosedPayload = (new Date()).getTime() + "#" + data;
            String signature = sha256Hex(enclosedPayload + deviceId());
            packet.put("payload", enclosedPayload);
            packet.put("signature", signature);
        } catch (JSONException e) {
            return null;
        }
        return packet.toString();
    }
}
