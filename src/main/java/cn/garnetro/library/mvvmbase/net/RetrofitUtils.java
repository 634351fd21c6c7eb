/*
 * Prepares encrypted request parameters and unpacks encrypted answers, plus two raw-body helpers.
 * Outbound, encryptParams turns alternating key/value strings into an ordered map, serializes it
 * with Gson and passes it to encrypt; inbound, decryptAndParse returns a Func1 for Observable.map
 * that takes the first row's ciphertext through decrypt and Gson into T. Both directions build a
 * fresh Cipher per call from the same key and transformation.
 */
package cn.garnetro.library.mvvmbase.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import cn.garnetro.library.mvvmbase.net.pojo.AesEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * Request helpers. The backend's "d" field is Base64(AES/ECB/PKCS5Padding(UTF-8 JSON)) with
 * AES_KEY.
 */
public class RetrofitUtils {
    public static final String AES_KEY = "YOUR_AES_KEY_16B";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Gson GSON = new Gson();
    private static final OkHttpClient DOWNLOAD_CLIENT = new OkHttpClient();

    /**
     * ("k1","v1","k2","v2",...) -> {"k1":"v1","k2":"v2",...}, encrypted.
     */
    public static String encryptParams(String... keyValuePairs) {
        return encrypt(GSON.toJson(toFieldMap(keyValuePairs)));
    }

    /**
     * ("k1","v1","k2","v2",...) -> map in that order; a null value becomes "".
     */
    public static Map<String, String> toFieldMap(String... keyValuePairs) {
        // An odd count leaves the last key unpaired: ("a","1","b") fails here naming b. With no
        // arguments the loop never runs and the map is empty.
        if (keyValuePairs.length % 2 != 0) {
            throw new IllegalArgumentException("key without value: " + keyValuePairs[keyValuePairs.length - 1]);
        }
        // Insertion order gives the JSON fields in argument order; a repeated key keeps its first
        // position but takes the last value.
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValuePairs.length; i += 2) {
            map.put(keyValuePairs[i], keyValuePairs[i + 1] == null ? "" : keyValuePairs[i + 1]);
        }
        return map;
    }

    public static String encrypt(String json) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(json.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 on one line, with no embedded newlines in the form field or
            // JSON.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Checked crypto exceptions become unchecked so this can run inside Rx functions,
            // where a throw reaches onError.
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    public static String decrypt(String data) {
        try {
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("decrypt failed", e);
        }
    }

    /**
     * A new Cipher is built per call because Cipher objects are stateful and not thread-safe; the
     * AES key is the UTF-8 bytes of AES_KEY.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }

    /**
     * Decrypts the first row's "d" and parses it as T.
     */
    public static <T> Func1<AesEntity, T> decryptAndParse(final TypeToken<T> typeToken) {
        return new Func1<AesEntity, T>() {
            @Override
            public T call(AesEntity aesEntity) {
                // A missing answer, null rows or empty rows throws, which in a map step becomes
                // onError instead of a null item.
                if (aesEntity == null || aesEntity.getRows() == null || aesEntity.getRows().isEmpty()) {
                    throw new IllegalStateException("empty answer");
                }
                // Only row 0 is read. The TypeToken keeps generic arguments such as List<Foo> that
                // a Class cannot carry.
                return GSON.fromJson(decrypt(aesEntity.getRows().get(0).getD()), typeToken.getType());
            }
        };
    }

    public static Func1<ResponseBody, String> responseToString() {
        return new Func1<ResponseBody, String>() {
            @Override
            public String call(ResponseBody responseBody) {
                try {
                    // string() reads the whole body into memory and closes it, so a body can be
                    // read only once.
                    return responseBody.string();
                } catch (IOException e) {
                    throw Exceptions.propagate(e);
                }
            }
        };
    }

    /**
     * Downloads url and decodes it; an HTTP error or a body that is no image goes to onError.
     */
    public static void downloadBitmap(final OkhttpBitmapListener listener, String url) {
        // Always 0 here; every listener callback receives it unchanged.
        final int resultCode = 0;
        Request request = new Request.Builder().url(url).build();
        listener.onBefore(request, resultCode);
        DOWNLOAD_CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(call, e, resultCode);
                listener.onAfter(resultCode);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx answer is never decoded, and decodeStream returns null for bytes
                    // that are not an image; both take the onError branch.
                    Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                    if (bitmap != null) {
                        listener.onResponse(bitmap, resultCode);
                    } else {
                        listener.onError(call, new IOException("no image from " + call.request().url() + " (HTTP " + response.code() + ")"), resultCode);
                    }
                } finally {
                    // In finally, so the response is closed and onAfter runs even when a listener
                    // callback throws.
                    response.close();
                    listener.onAfter(resultCode);
                }
            }
        });
    }
}
