/*
 * Builds the requests for an ID-photo ordering flow and returns them as RxJava 1 Observables.
 * Calls to the app's own server go through the inherited retrofitClient. Their parameters are
 * packed by RetrofitUtils.encryptParams into one form field "d" and posted to
 * getIdentificationData, and the AesEntity answer is decrypted and parsed into the requested type
 * by decryptAndParse. Photo checking and making go through the shared IdPhotoClient instead, with
 * plain form fields and an app key. Most methods read the session token from UserInfoStatusConfig
 * when they are called; getPrice takes the token as an argument instead.
 */
package cn.garnetro.module.identification.model;

import android.app.Application;

import cn.garnetro.library.mvvmbase.base.BaseModel;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.net.RetrofitUtils;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.module.identification.model.api.IdphotoNetService;
import cn.garnetro.module.identification.model.api.ThirdPartyNetService;
import cn.garnetro.module.identification.model.client.IdPhotoClient;
import cn.garnetro.module.identification.model.entity.BaseBean;
import cn.garnetro.module.identification.model.entity.IdPhotoTest;
import cn.garnetro.module.identification.model.entity.OrderEntity;
import cn.garnetro.module.identification.model.entity.PayEntity;
import cn.garnetro.module.identification.model.entity.WatermrkedPhoto;
import cn.garnetro.module.identification.model.entity.WushuiyinEntity;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class IdPhotoModel extends BaseModel {
    /**
     * Sent as the app_key field to ThirdPartyNetService; this key is used only for the photo
     * check, while appKey is used for making and looking up photos.
     */
    private static final String faceCheckAppKey = "YOUR_FACE_CHECK_APP_KEY";
    private static final String appKey = "YOUR_APP_KEY";
    private static final String secondaryAppKey = "YOUR_SECONDARY_APP_KEY";
    /**
     * Singleton from IdPhotoClient.getInstance, so every model instance shares one client and its
     * HTTP cache.
     */
    private IdPhotoClient client;

    public IdPhotoModel(Application application) {
        super(application);
        client = IdPhotoClient.getInstance(application);
    }

    //获取价格
    public Observable<BaseBean> getPrice(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("d", RetrofitUtils.encryptParams("token", token, "type", "getprice"));
        // The type goes both inside the encrypted "d" value and as a plain field, while the other
        // server calls here send only "d".
        map.put("type", "getprice");
        // decryptAndParse is chained after observeOn, so decrypting and parsing run on the main
        // thread; getOrderDetail, submitOrder, getOrderList, deleteOrder and payOrder are built
        // the same way.
        return retrofitClient.create(IdphotoNetService.class).getIdentificationData(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(RetrofitUtils.decryptAndParse(new TypeToken<BaseBean>() {
                }));
    }

    //获取订单
    public Observable<BaseBean<OrderEntity>> getOrderDetail(String orderId) {
        // encryptParams takes alternating key and value arguments, here three pairs with the token
        // read at call time; toFieldMap then wraps the result as the single entry "d".
        String aesToken = RetrofitUtils.encryptParams("userorderid", orderId, "token", UserInfoStatusConfig.getToken(), "type", "getdetail");
        Map<String, String> map = RetrofitUtils.toFieldMap("d", aesToken);
        return retrofitClient.create(IdphotoNetService.class).getIdentificationData(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(RetrofitUtils.decryptAndParse(new TypeToken<BaseBean<OrderEntity>>() {
                }));
    }

    /**
     * Runs three third-party calls in order for one local photo: a quality check, a photo made
     * with fair_level 1, then one made with fair_level 5. The subscriber gets one WatermrkedPhoto.
     * If both earlier steps return code 200 it is the fair_level 5 result; if the check passes but
     * the first make fails, it is that failed first result. A failed check ends the stream with
     * IllegalStateException. The first successful photo is put into resDataMap under key "1" on an
     * io thread, so read the map only after onNext arrives.
     */
    public Observable<WatermrkedPhoto> checkAndProcessPhoto(final String filePath, final String specId, final Map<String, WatermrkedPhoto> resDataMap) {
        ThirdPartyNetService service = client.createService(ThirdPartyNetService.class);
        // just(null) only delays building the check request until subscription and moves it onto
        // an io thread; the emitted value is ignored.
        return Observable.just(null).subscribeOn(Schedulers.io()).flatMap(new Func1<Object, Observable<IdPhotoTest>>() {
            @Override
            public Observable<IdPhotoTest> call(Object s) {
                // The threshold values are sent to the service exactly as these strings and are
                // not read anywhere else in this method.
                Map<String, String> testMap = RetrofitUtils.toFieldMap(
                        "file", filePath,
                        "app_key", faceCheckAppKey,
                        "facepose", "40",
                        "eyegaze", "40",
                        "eyeskew", "35",
                        "shoulderskew", "20",
                        "darkillum", "50",
                        "unbalanceillum", "50",
                        "bfsimilarity", "60"
                );
                return service.checkPhoto(testMap);
            }
        }).concatMap(new Func1<IdPhotoTest, Observable<WatermrkedPhoto>>() {
            @Override
            public Observable<WatermrkedPhoto> call(IdPhotoTest test) {
                // Only code 200 goes on; any other code is logged and turned into an error, so
                // neither make request is sent.
                if (test.getCode() == 200) {
                    Map<String, String> originalPhotoMap = RetrofitUtils.toFieldMap(
                            "file", filePath,
                            "spec_id", specId,
                            "app_key", appKey,
                            "is_fair", "1",
                            "fair_level", "1"
                    );
                    return service.makeIdPhoto(originalPhotoMap);
                } else {
                    Logger.e("出错了  " + test.toString());
                }
                return Observable.error(new IllegalStateException("photo check failed: " + test));
            }
        }).concatMap(new Func1<WatermrkedPhoto, Observable<WatermrkedPhoto>>() {
            @Override
            public Observable<WatermrkedPhoto> call(WatermrkedPhoto watermrkedPhoto) {
                // The first photo is stored before the second request starts, so resDataMap keeps
                // it even if the fair_level 5 request fails.
                if (watermrkedPhoto.getCode() == 200) {
                    resDataMap.put("1", watermrkedPhoto);
                    Map<String, String> beautifiedPhotoMap = RetrofitUtils.toFieldMap(
                            "file", filePath,
                            "spec_id", specId,
                            "app_key", appKey,
                            "is_fair", "1",
                            "fair_level", "5"
                    );
                    // Differs from the first request only in fair_level 5 instead of 1; this
                    // answer is what the subscriber receives.
                    return service.makeIdPhoto(beautifiedPhotoMap);
                } else {
                    // The failed answer goes on to the subscriber, which reads its code.
                    return Observable.just(watermrkedPhoto);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //提交订单
    public Observable<PayEntity> submitOrder(String imgUrl,String imgUrls,String imgNameWushuiyin,String payType,String format) {
        // chicun, fenbianlv and size are always sent as empty strings, and type is the last pair
        // inside the encrypted value.
        Map<String, String> map = RetrofitUtils.toFieldMap("d", RetrofitUtils.encryptParams("token", UserInfoStatusConfig.getToken(),"imgurl",imgUrl,
                "imgurls",imgUrls, "paytype",payType,"format",format,"imgname_wushuiyin",imgNameWushuiyin,
                "chicun", "","fenbianlv","","size","","type", "submitorder"));
        return retrofitClient.create(IdphotoNetService.class).getIdentificationData(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(RetrofitUtils.decryptAndParse(new TypeToken<PayEntity>() {
                }));
    }

    /**
     * Asks the third-party service for the unwatermarked file named filename, then saves its file
     * name and file list on the order through the app's server. Codes 200 and 201 both count as
     * success; any other code ends the stream with an IllegalStateException carrying that code.
     * observeOn is applied last here, so the server answer is decrypted before results move to the
     * main thread.
     */
    public Observable<BaseBean<OrderEntity>> updateWushuiyinImageUrl(String filename, final String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("file_name", filename);
        map.put("app_key", appKey);
        return client.createService(ThirdPartyNetService.class).getUnwatermarkedPhoto(map).concatMap(new Func1<WushuiyinEntity, Observable<BaseBean<OrderEntity>>>() {
            @Override
            public Observable<BaseBean<OrderEntity>> call(WushuiyinEntity entity) {
                if (entity.getData().getCode() == 200 || entity.getData().getCode() == 201) {
                    // A null file name or file list is sent as an empty string, so encryptParams
                    // always gets a value for both keys.
                    Map<String, String> updateMap = RetrofitUtils.toFieldMap("d", RetrofitUtils.encryptParams("token", UserInfoStatusConfig.getToken(),
                            "userorderid", orderId, "type", "updatewushuiyinimgurl","imgurl_wushuiyin",entity.getData().getFile_name()==null?"":entity.getData().getFile_name(),
                            "imgurls_wushuiyin",entity.getData().getFile_name_list()!=null?entity.getData().getFile_name_list():""));
                        return retrofitClient.create(IdphotoNetService.class)
                                .getIdentificationData(updateMap).map(RetrofitUtils.decryptAndParse(new TypeToken<BaseBean<OrderEntity>>() {
                                }));
                }else {
                    return Observable.error(new IllegalStateException("unwatermarked photo lookup failed: " + entity.getData().getCode()));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseEntity<OrderEntity>> getOrderList() {
        Map<String, String> map = RetrofitUtils.toFieldMap("d", RetrofitUtils.encryptParams("token", UserInfoStatusConfig.getToken(),"type","getlist"));
        return retrofitClient.create(IdphotoNetService.class).getIdentificationData(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(RetrofitUtils.decryptAndParse(new TypeToken<BaseEntity<OrderEntity>>() {
                }));
    }

    /**
     * Sends no session token: device id, app name, user id and channel identify the account, and
     * the encrypted string goes to noTokenRequest directly as field "d".
     */
    public Observable<BaseEntity> cancelRegistration() {
        String aesToken = RetrofitUtils.encryptParams(
                "type", "cancellation",
                "shebeiid", AppConfig.getUniqueId(),
                "laiyuan", AppConfig.getAppName(),
                "uid", UserInfoStatusConfig.getUserId(),
                "channel_name", AppConfig.getChannel());
        // Only the first row of the answer is decrypted and parsed as a raw BaseEntity; threading
        // comes from RxUtils.schedulersTransformer rather than explicit subscribeOn and observeOn.
        return retrofitClient.create(IdphotoNetService.class).noTokenRequest(aesToken).map(aesEntity -> GsonUtil.fromJson(RetrofitUtils.decrypt(aesEntity.getRows().get(0).getD()), BaseEntity.class)).compose(RxUtils.schedulersTransformer());
    }
    //删除订单
    public Observable<BaseBean> deleteOrder(String orderId) {
        // This call names the order with key "id", while getOrderDetail and
        // updateWushuiyinImageUrl use "userorderid" and payOrder uses "userOrderId".
        String aesToken = RetrofitUtils.encryptParams("token", UserInfoStatusConfig.getToken(),
                "type", "delete", "id", orderId);
        Map<String, String> map = RetrofitUtils.toFieldMap("d", aesToken);
        return retrofitClient.create(IdphotoNetService.class).getIdentificationData(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(RetrofitUtils.decryptAndParse(new TypeToken<BaseBean>() {
                }));
    }

    //支付订单
    public Observable<PayEntity> payOrder(String orderId,String payType) {
        String aesToken = RetrofitUtils.encryptParams("token", UserInfoStatusConfig.getToken(),
                "userOrderId", orderId, "type", "payorder", "paytype", payType);
        Map<String, String> map = RetrofitUtils.toFieldMap("d", aesToken);
        return retrofitClient.create(IdphotoNetService.class).getIdentificationData(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(RetrofitUtils.decryptAndParse(new TypeToken<PayEntity>() {
                }));
    }
}
