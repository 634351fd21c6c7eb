/*
 * Retrofit declaration of three form-encoded POSTs. Each map entry becomes one form field, and
 * each call returns an Observable that parses the JSON answer into its entity. The paths are
 * relative, so they resolve against the base URL of the Retrofit instance that creates this
 * interface.
 */
package cn.garnetro.module.identification.model.api;

import cn.garnetro.module.identification.model.entity.IdPhotoTest;
import cn.garnetro.module.identification.model.entity.WatermrkedPhoto;
import cn.garnetro.module.identification.model.entity.WushuiyinEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The ID-photo API (base URL in IdPhotoClient), plain JSON answers.
 */
public interface ThirdPartyNetService {
    String checkPhotoPath = "check_photo";
    String makeIdPhotoPath = "make_id_photo";
    String unwatermarkedPath = "get_unwatermarked";

    /** Checks that the photo at "file" is usable; code 200 when it is. */
    @FormUrlEncoded
    @POST(checkPhotoPath)
    Observable<IdPhotoTest> checkPhoto(@FieldMap Map<String, String> map);

    /** Makes the ID photo of "file" at spec "spec_id". */
    @FormUrlEncoded
    @POST(makeIdPhotoPath)
    Observable<WatermrkedPhoto> makeIdPhoto(@FieldMap Map<String, String> map);

    /** Gets the unwatermarked copy of the photo named "file_name". */
    @FormUrlEncoded
    @POST(unwatermarkedPath)
    Observable<WushuiyinEntity> getUnwatermarkedPhoto(@FieldMap Map<String, String> map);
}
