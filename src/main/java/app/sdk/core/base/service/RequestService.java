/*
 * Retrofit interface for requests whose full address is supplied at call time through @Url.
 * Headers and parameters come as maps. GET sends the parameters as a query string and POST sends
 * them as a form-encoded body. The reply body arrives as an Observable of String.
 */
package app.sdk.core.base.service;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Weex 页面发起的任意请求：请求头、地址与参数都由页面给出
 */
public interface RequestService {

    @GET
    Observable<String> get(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<String> post(@HeaderMap Map<String, String> headers, @Url String url, @FieldMap Map<String, String> params);
}
