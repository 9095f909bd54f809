package app.http;

import app.http.request.BaseRequest;
import app.http.request.DownloadRequest;
import app.http.request.GetRequest;
import app.http.request.PostRequest;
import app.http.request.ProgressListener;
import app.http.request.UploadRequest;
import app.util.StringUtils;

/**
 * 服务配置类
 */
public class ApiConfig {

    // 实例对象
    public static volatile ApiConfig instance;
    // 请求根路径
    public String baseUrl;

    public ApiConfig() {
        this.baseUrl = "http://portal.example/api/";
    }

    /**
     * 获取实例对象
     * @return ApiConfig
     */
    public static ApiConfig getInstance() {
        if (instance == null) {
            synchronized (ApiConfig.class) {
                if (instance == null) {
                    instance = new ApiConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 获取请求基础url
     * @return String
     */
    public static String getBaseUrl() {
        return getInstance().baseUrl;
    }

    /**
     * 设置请求基础url
     * @param baseUrl String
     */
    public void setBaseUrl(String baseUrl) {
        if (StringUtils.isEmpty(baseUrl)) {
            return;
        }
        this.baseUrl = baseUrl;
    }

    /**
     * 创建GET请求对象
     * @param basePath String
     * @return GetRequest
     */
    public static GetRequest newGetRequest(String basePath) {
        return new GetRequest(basePath);
    }

    /**
     * 创建POST请求对象
     * @param basePath String
     * @return PostRequest
     */
    public static PostRequest newPostRequest(String basePath) {
        return new PostRequest(basePath);
    }

    /**
     * 创建文件上传请求对象
     * @param basePath String
     * @return UploadRequest
     */
    public static UploadRequest newUploadRequest(String basePath) {
        return new UploadRequest(basePath);
    }

    /**
     * 创建文件下载请求对象（默认不带进度监听器）
     * @param basePath String
     * @return DownloadRequest
     */
    public static DownloadRequest newDownloadRequest(String basePath) {
        return newDownloadRequestWithListener(basePath, null);
    }

    /**
     * 创建文件下载请求对象（带自定义进度监听器）
     * @param basePath String
     * @param listener ProgressListener
     * @return DownloadRequest
     */
    public static DownloadRequest newDownloadRequestWithListener(String basePath, ProgressListener listener) {
        return new DownloadRequest(basePath, listener);
    }

    /**
     * 创建基础请求对象（用于Retrofit服务实例创建）
     * @return BaseRequest
     */
    public static BaseRequest newBaseRequest() {
        return new BaseRequest();
    }
}
