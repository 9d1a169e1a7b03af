package app.http.encrypt;

import app.common.log.AppLogger;
import app.http.crypto.AES;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import q.b0;
import q.i0;

import rxhttp.wrapper.param.Method;

import u.f0.f.j_2;

public class EncryptedPostRequest extends j_2 {
    public b0 mediaType;
    public Gson gson;

    public EncryptedPostRequest(String url) {
        super(url, Method.POST);
        mediaType = b0.f.b("application/json; charset=utf-8");
        gson = new Gson();
    }

    @Override
    public i0 h() {
        byte[] srcBytes = gson.toJson(i).getBytes(StandardCharsets.UTF_8);
        String key = AES.getKey();
        byte[] decryptByte = null;
        try {
            Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES");
            instance.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            decryptByte = instance.doFinal(srcBytes);
        } catch (Exception e) {
            AppLogger.error("EncryptUtil", e.getMessage());
        }
        return i0.c(mediaType, decryptByte);
    }
}
