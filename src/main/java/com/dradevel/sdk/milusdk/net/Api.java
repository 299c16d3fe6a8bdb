/*
 * Retrofit interface to the SDK server: each method posts a JSON body to a path under
 * Constants.WEBROOT_SDK and returns an RxJava Observable of a BaseResponse holding typed data.
 * Callers build the body with the body helper and get a service from getDefault. Its interceptor
 * reads MaiySDKManager.getUser for each request, so the headers follow whichever account is signed
 * in when the request is sent.
 */
package com.dradevel.sdk.milusdk.net;

import com.dradevel.sdk.milusdk.Manager.MaiySDKManager;
import com.dradevel.sdk.milusdk.bean.General;
import com.dradevel.sdk.milusdk.bean.MemberInfo;
import com.dradevel.sdk.milusdk.bean.OrderInfo;
import com.dradevel.sdk.milusdk.bean.RebatedInfo;
import com.dradevel.sdk.milusdk.bean.VouchersInfo;
import com.dradevel.sdk.milusdk.interfaces.LogincallBack;
import com.dradevel.sdk.milusdk.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The SDK server's requests; every body is a JSON object.
 */
public interface Api {

    /**
     * A service on Constants.WEBROOT_SDK as it stands now; after login its requests carry the
     * signed-in account in the username and sign headers.
     */
    static Api getDefault() {
        // The interceptor runs per request, so a login after getDefault still signs later calls on
        // the same service.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            LogincallBack user = MaiySDKManager.getUser();
            // A null sign, as before any login, sends the request unchanged.
            return chain.proceed(user.sign == null ? chain.request() : chain.request().newBuilder()
                    .header("username", user.altUsername).header("sign", user.sign).build());
        }).build();
        // Each call builds a new client and Retrofit; Gson maps each answer to the method's
        // BaseResponse type.
        return new Retrofit.Builder().baseUrl(Constants.WEBROOT_SDK).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(Api.class);
    }

    /**
     * A JSON body of the given key and value pairs.
     */
    static RequestBody body(Object... keyValues) {
        JSONObject params = new JSONObject();
        try {
            // Arguments are read in pairs, e.g. body("page", 1, "count", 10) gives
            // {"page":1,"count":10}; an odd count throws ArrayIndexOutOfBoundsException at the
            // last key.
            for (int i = 0; i < keyValues.length; i += 2) {
                // A key that is not a String throws ClassCastException; a null value leaves its
                // key out of the object.
                params.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // JSONObject's checked exception, e.g. for a null key or a NaN number, becomes an
            // unchecked one.
            throw new IllegalArgumentException(e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
    }

    @POST("account/login")
    Observable<BaseResponse<LogincallBack>> login(@Body RequestBody body);

    @POST("account/register")
    Observable<BaseResponse<Object>> register(@Body RequestBody body);

    @POST("account/getRandUsername")
    Observable<BaseResponse<MemberInfo>> getRandUsername(@Body RequestBody body);

    @POST("account/setRole")
    Observable<BaseResponse<Object>> setRole(@Body RequestBody body);

    @POST("account/getUserInfo")
    Observable<BaseResponse<Map<String, String>>> getUserInfo(@Body RequestBody body);

    @POST("basic/getMaterial")
    Observable<BaseResponse<General>> getMaterial(@Body RequestBody body);

    @POST("basic/getPayResultList")
    Observable<BaseResponse<OrderInfo>> getPayResult(@Body RequestBody body);

    @POST("pay/index")
    Observable<BaseResponse<OrderInfo>> pay(@Body RequestBody body);

    @POST("public/send_verify_code")
    Observable<BaseResponse<Object>> sendVerifyCode(@Body RequestBody body);

    @POST("voucher/getList")
    Observable<BaseResponse<VouchersInfo>> getVoucherList(@Body RequestBody body);

    @POST("rebate/getList")
    Observable<BaseResponse<RebatedInfo>> getRebateList(@Body RequestBody body);
}
