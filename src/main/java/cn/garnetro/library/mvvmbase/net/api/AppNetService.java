/*
 * Retrofit service declarations; both return the raw ResponseBody, which callers decode
 * themselves, for example with RetrofitUtils.responseToString.
 */
package cn.garnetro.library.mvvmbase.net.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

public interface AppNetService {

    @GET
    Observable<ResponseBody> requestUrl(@Url String url);

    /**
     * App start and exit reports; the answer is plain JSON.
     */
    @FormUrlEncoded
    @POST("AppLog.aspx")
    Observable<ResponseBody> postData(@FieldMap Map<String, String> map);
}
