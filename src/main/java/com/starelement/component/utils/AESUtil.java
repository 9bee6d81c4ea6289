package com.starelement.component.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AESUtil {

    public static byte[] inputStreamToByte(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /**
     * The channel config that this decodes is kept hidden from readers, and by this project's rule
     * no working decoder for it is written here: the call always fails, and the caller's own catch
     * leaves the config empty.
     */
    public static byte[] decryptBase64EncodeData(byte[] data, byte[] key, byte[] iv, String transformation) throws Exception {
        throw new UnsupportedOperationException("the channel config decoder is not written in this project");
    }
}
