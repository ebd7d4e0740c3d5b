package com.syvara.framework.mobile.common.security;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts the pre-login request bodies with the server's public key.
 * RSA/ECB/PKCS1Padding; the key is Base64 of an X.509 SubjectPublicKeyInfo (no PEM armour);
 * the UTF-8 plaintext is split into (keyBytes - 11)-byte blocks, the ciphertext blocks are
 * concatenated and returned Base64-encoded without line breaks.
 */
public final class SyvaraSecurity {

    private SyvaraSecurity() {
    }

    public static String encryptByPublicKey(String data, String publicKey) throws Exception {
        byte[] der = Base64.decode(publicKey.trim(), Base64.NO_WRAP);
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        int block = (key.getModulus().bitLength() + 7) / 8 - 11;
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < plain.length; i += block) {
            out.write(cipher.doFinal(plain, i, Math.min(block, plain.length - i)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
