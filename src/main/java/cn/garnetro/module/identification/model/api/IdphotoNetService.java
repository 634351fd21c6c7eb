/*
 * Declares form-encoded POST endpoints whose paths resolve against the base URL of the Retrofit
 * instance that creates the service. noTokenRequest and getIdentificationData return AesEntity,
 * which callers decrypt themselves; noTokenRequest posts an already encrypted string as its single
 * field "d".
 */
package cn.garnetro.module.identification.model.api;

import cn.garnetro.library.mvvmbase.net.pojo.AesEntity;
import cn.garnetro.module.identification.model.entity.KefuEntity;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IdphotoNetService {
    String keepAccountsPath = "KeepAccounts.aspx";
    String noTokenPath = "noToken.aspx";
    String identificationDataPath ="Identification/getdata";

    @FormUrlEncoded
    @POST(noTokenPath)
    Observable<AesEntity> noTokenRequest(@Field("d") String d);

    @FormUrlEncoded
    @POST(keepAccountsPath)
    Observable<KefuEntity> keepAccounts(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(identificationDataPath)
    Observable<AesEntity> getIdentificationData(@FieldMap Map<String, String> map);

}
