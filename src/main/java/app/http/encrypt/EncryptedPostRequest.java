/*
 * Serializes the parameters gathered by the JsonParam base class to JSON with Gson and encrypts
 * the UTF-8 bytes with AES (ECB mode, PKCS5 padding), using the key string from AES.getKey. The
 * ciphertext becomes the POST body, labelled with the JSON media type set in the constructor.
 */
package app.http.encrypt;

import shared.app.base.util.AppLogger;
import app.http.crypto.AES;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.Method;

public class EncryptedPostRequest extends JsonParam {
    public MediaType mediaType;
    public Gson gson;

    public EncryptedPostRequest(String url) {
        super(url, Method.POST);
        mediaType = MediaType.get("application/json; charset=utf-8");
        gson = new Gson();
    }

    @Override
    public RequestBody getRequestBody() {
        byte[] srcBytes = gson.toJson(getParams()).getBytes(StandardCharsets.UTF_8);
        String key = AES.getKey();
        byte[] decryptByte = null;
        try {
            Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key string's US-ASCII bytes are the raw AES key, so it must be 16, 24 or 32
            // characters long; Cipher.init rejects other lengths.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES");
            instance.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // PKCS5 padding always adds 1 to 16 bytes up to a multiple of 16, so 20 bytes of JSON
            // become 32 bytes, and exactly 16 bytes also become 32.
            decryptByte = instance.doFinal(srcBytes);
        } catch (Exception e) {
            AppLogger.error("EncryptUtil", e.getMessage());
        }
        return RequestBody.create(mediaType, decryptByte);
    }
}
