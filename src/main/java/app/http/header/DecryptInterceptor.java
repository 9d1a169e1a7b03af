/*
 * Decrypts the body of each HTTP 200 response with the same AES transformation and AES.getKey key
 * that EncryptedPostRequest uses for requests. The whole body is read into memory and checked
 * against the declared Content-Length. It is then decrypted and placed in a rebuilt response that
 * keeps the original content type. Responses with any other status pass through untouched.
 */
package app.http.header;

import shared.app.base.util.AppLogger;
import app.http.crypto.AES;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class DecryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Only successful responses carry an AES-encrypted body
        if (response.code() == 200) {
            // The content type is taken before the body is consumed so that the plaintext body can
            // carry it.
            MediaType contentType = response.body().contentType();
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            // readByteArray must fit the whole body in one Java array. A length of -1 (unknown)
            // passes this check.
            if (contentLength > Integer.MAX_VALUE) {
                throw new IOException("Cannot buffer entire body for content length: " + contentLength);
            }
            byte[] srcBytes;
            byte[] decryptByte = null;
            // Try-with-resources closes the original body's source once it is read, because the
            // decrypted body replaces it.
            try (BufferedSource source = responseBody.source()) {
                srcBytes = source.readByteArray();
            }
            int actualLength = srcBytes.length;
            // A length of -1 means the server declared none, so only a declared length is compared
            // with the bytes read.
            if (contentLength != -1 && contentLength != actualLength) {
                throw new IOException("Content-Length (" + contentLength + ") and stream length (" + actualLength + ") disagree");
            }
            String key = AES.getKey();
            try {
                Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
                SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES");
                instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
                // doFinal removes the padding. A ciphertext whose length is not a multiple of 16
                // (for example 33 bytes) or whose padding is bad throws here.
                decryptByte = instance.doFinal(srcBytes);
            } catch (Exception e) {
                AppLogger.error("EncryptUtil", e.getMessage());
                // The failure is rethrown as an IOException, so the call fails instead of handing
                // ciphertext to the parser.
                throw new IOException("Failed to decrypt response body", e);
            }
            Response.Builder builder = response.newBuilder()
                    .body(ResponseBody.create(decryptByte, contentType));

            return builder.build();
        }
        return response;
    }
}
