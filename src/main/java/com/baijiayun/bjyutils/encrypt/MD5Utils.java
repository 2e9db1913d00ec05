/*
 * Hashes text to a lowercase hex MD5 string: getMD5 digests the UTF-8 bytes, and getMD5Str first
 * joins the string forms of its arguments.
 */
package com.baijiayun.bjyutils.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    public static String getMD5(String data) {
        MessageDigest digester = null;
        try {
            digester = MessageDigest.getInstance("MD5");
            digester.reset();
            digester.update(data.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] messageDigest = digester.digest();

        StringBuilder hexString = new StringBuilder();
        for (byte b : messageDigest) {
            int size = b & 0xFF;
            // Pads single-digit bytes so that each byte gives two characters, e.g. 0x0a becomes
            // "0a" rather than "a", which keeps the result 32 characters long.
            if (Integer.toHexString(size).length() == 1) {
                hexString.append("0").append(Integer.toHexString(size));
            } else {
                hexString.append(Integer.toHexString(size));
            }
        }
        return hexString.toString();
    }

    public static String getMD5Str(Object... data) {
        StringBuilder s = new StringBuilder();
        // Values are joined with no separator, so ("ab", "c") and ("a", "bc") give the same hash.
        for (Object o : data) {
            s.append(o.toString());
        }
        return getMD5(s.toString());
    }
}
