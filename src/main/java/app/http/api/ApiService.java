package app.http.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * retrofit封装接口服务
 */
public interface ApiService {
    /**
     * GET请求
     * @param pathUrl url路径
     * @param map Query键值对集合
     * @return Observable
     */
    @GET
    Observable<String> get(@Url String pathUrl, @QueryMap Map<String, String> map);

    /** GET with header pairs (a GET carries no body) */
    @GET
    Observable<String> get(@HeaderMap Map<String, String> headers, @Url String pathUrl, @QueryMap Map<String, String> map);

    /** POST of form pairs plus Query pairs */
    @FormUrlEncoded
    @POST
    Observable<String> post(@FieldMap Map<String, String> fieldMap, @Url String pathUrl, @QueryMap Map<String, String> map);

    /**
     * POST请求体，如json,字节数组等
     * @param pathUrl url路径
     * @param body RequestBody对象
     * @return Observable
     */
    @POST
    Observable<String> postBody(@Url String pathUrl, @Body RequestBody body);

    /**
     * POST表单键值对提交
     * @param pathUrl url路径
     * @param fieldMap 添加入Field的键值对集合
     * @return Observable
     */
    @FormUrlEncoded
    @POST
    Observable<String> postForm(@Url String pathUrl, @FieldMap Map<String, Object> fieldMap);

    /**
     * POST文件上传
     * @param pathUrl url路径
     * @param parts MultipartBody.Part集合
     * @return Observable
     */
    @Multipart
    @POST
    Observable<String> postMultipart(@Url String pathUrl, @Part List<MultipartBody.Part> parts);

    /**
     * GET大文件下载（支持进度监听）
     * @param pathUrl url路径
     * @param map Query参数
     * @return Observable
     */
    @Streaming
    @Headers("Accept-Encoding: identity") // 禁用自动解压
    @GET
    Observable<ResponseBody> getStream(@Url String pathUrl, @QueryMap Map<String, String> map);
}
