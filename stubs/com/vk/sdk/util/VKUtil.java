// Stand-in, not the real VK SDK: certificate fingerprints.
package com.vk.sdk.util;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import java.security.MessageDigest;
public class VKUtil {
    public static String[] getCertificateFingerprint(Context c, String packageName) {
        try {
            Signature[] sigs = c.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            String[] out = new String[sigs.length];
            for (int i = 0; i < sigs.length; i++) {
                StringBuilder sb = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-1").digest(sigs[i].toByteArray())) sb.append(String.format("%02X", b));
                out[i] = sb.toString();
            }
            return out;
        } catch (Exception e) { // unknown package or no signatures
            return new String[0];
        }
    }
}
