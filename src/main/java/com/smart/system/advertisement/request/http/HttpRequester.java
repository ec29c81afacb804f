/*
 * Sends the SDK's HTTP requests through one shared OkHttp client, created once by a double-checked
 * singleton with 30-second connect, read and write timeouts. TLS uses a trust manager that
 * delegates server checks to the platform's default X509 trust manager. Hostnames are checked by a
 * verifier that delegates to the platform default. getString serves GET services and postString
 * serves POST services. Both throw RequestException for any non-2xx status or transport error, and
 * both close the response in finally.
 */
package com.smart.system.advertisement.request.http;

import android.content.Context;

import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.request.RequestException;
import com.smart.system.advertisement.support.ClassChecker;
import com.smart.system.commonlib.DeviceUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HttpRequester提供了常用方法。它使用OKHttp3作为底层实现来发送请求。
 */
public class HttpRequester {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile HttpRequester instance;
    private OkHttpClient client;
    /**
     * Context from the first getInstance call; contexts passed on later calls are ignored. It is
     * used only to build the User-Agent header.
     */
    private Context context;

    private HttpRequester(Context context) {
        this.context = context;
        initClient();
    }

    public static HttpRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpRequester.class) {
                if (instance == null) {
                    instance = new HttpRequester(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs inside the constructor, after field initializers, so trustManager and hostnameVerifier
     * already exist when the builder and createSocketFactory read them.
     */
    private void initClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .sslSocketFactory(createSocketFactory(), trustManager)
                .hostnameVerifier(hostnameVerifier)
                .build();
    }

    /**
     * acceptGzip adds an explicit Accept-Encoding header. getString passes false, which leaves
     * compression negotiation to OkHttp. The User-Agent is computed twice: once for the header and
     * once for the debug log.
     */
    private Request.Builder buildGetRequest(String url, boolean acceptGzip){
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.header("User-Agent", DeviceUtils.getDefaultUserAgent(context));
        AdLogger.logDebug("RequestApi","User-Agent:"+DeviceUtils.getDefaultUserAgent(context));
        if (acceptGzip) {
            requestBuilder.header("Accept-Encoding", "gzip,deflate");
        }
        return requestBuilder;
    }

    /**
     * Same User-Agent header as a GET request but never an Accept-Encoding header; the caller
     * attaches the body with post().
     */
    private Request.Builder buildPostRequest(String url){
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.header("User-Agent", DeviceUtils.getDefaultUserAgent(context));
        return requestBuilder;
    }

    /**
     * 获取系统默认的证书校验器。
     */
    private static X509TrustManager findSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Field initializer, so it runs before the constructor body, and systemTrustManager is
     * resolved once per HttpRequester instance.
     */
    X509TrustManager trustManager = new X509TrustManager() {
        private final X509TrustManager systemTrustManager = findSystemTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            // With no platform trust manager every server chain is rejected. Otherwise the chain
            // and auth type go to the platform check, which throws on failure.
            if (systemTrustManager == null) {
                throw new CertificateException("No system trust manager");
            }
            systemTrustManager.checkServerTrusted(x509Certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return systemTrustManager != null ? systemTrustManager.getAcceptedIssuers() : new X509Certificate[0];
        }
    };

    /**
     * Initialized with no key managers, so no client certificate is offered, and with the single
     * delegating trust manager. If the algorithm is missing or init fails, the stack trace is
     * printed and null is returned to the client builder.
     */
    private SSLSocketFactory createSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    };

    /**
     使用GET方法从URL中获取一个字符串并返回。
     若响应不成功，则抛出异常。
     @param url http's url
     @return the string
     @exception RequestException
     */
    public String getString(String url) throws RequestException {
        AdLogger.logDebug("RequestApi", "requestGetString -> url = "+url);
        Response response = null;
        // Any failure inside the try, including the RequestException thrown for a non-2xx status,
        // is caught below and rewrapped. Callers therefore always receive a RequestException whose
        // cause is the original error.
        try {
            Request request = buildGetRequest(url, false).build();
            response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                AdLogger.logDebug("RequestApi", "requestGetString -> response = "+response.code());
                throw new RequestException(1, response.message());
            }
            AdLogger.logDebug("RequestApi", "requestGetString successful.");
            // The body is decoded as UTF-8 whatever charset the response declares; for example, a
            // 200 response with body {"a":1} returns that text.
            return new String(response.body().bytes(), StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            // Logging is guarded so a failure in the logger cannot replace the RequestException
            // about to be thrown.
            try {
                AdLogger.logSimple("RequestApi", "" + e);
            }catch (Exception ess){

            }
            throw new RequestException(1, e);
        } finally {
            // Runs on success and on failure, including when response is still null because
            // execute threw.
            ClassChecker.closeResponse(response);
        }
    }

    /**
     使用POST方法向URL发送Json字符串并获取一个返回结果
     返回的结果会封装在result里面
     若响应不成功，则抛出异常。
     @param url 请求路径
     @param content 请求的json字符串
     @return result
     @exception RequestException
     */
    public PostResult postString(String url, String content) throws RequestException {
        AdLogger.logDebug("RequestApi", "requestPost String -> url = "+url);
        AdLogger.logDebug("RequestApi", "requestPost String -> content = "+content);
        PostResult postResult = new PostResult();
        Response response = null;
        try {
            // Content is sent as UTF-8 with a JSON media type; no check is made here that it is
            // valid JSON.
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, content);
            Request request = buildPostRequest(url).post(body).build();

            response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                AdLogger.logDebug("RequestApi", "requestPost String -> response = "+response.code());
                throw new RequestException(1, response.message());
            }
            AdLogger.logDebug("RequestApi", "requestPost String successful.");
            String responseString =  new String(response.body().bytes(), StandardCharsets.UTF_8.name());
            // success becomes true only after a 2xx status and a fully read body; every failure
            // path throws instead of returning false.
            postResult.success = true;
            AdLogger.logDebug("RequestApi", "requestPost responseString = "+responseString);

        } catch (Exception e) {
            try {
                AdLogger.logSimple("RequestApi", "" + e);
            }catch (Exception ess){

            }
            throw new RequestException(1, e);
        } finally {
            ClassChecker.closeResponse(response);
        }
        return postResult;
    }

    /**
     * Outcome holder for postString; success stays false unless the request completed with a 2xx
     * status.
     */
    public static class PostResult {
        public boolean success = false;
    }
}
