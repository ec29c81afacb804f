/*
 * Wraps one shared OkHttp client for blocking GET and JSON POST calls. Each call returns the
 * status and UTF-8 body in an HttpResult or throws NetException. getInstance creates the single
 * instance lazily, and its constructor stores the Context and builds the client from the trust
 * manager and hostname verifier fields. get and post run synchronously on the calling thread, log
 * the URL, headers and body through DebugLogUtil, and close the response in finally. GSON is a
 * shared serializer for callers.
 */
package app.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.freenovel.net.network.NetException;
import com.smart.system.commonlib.DeviceUtils;

import java.lang.reflect.Modifier;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;

import streams.IoUtils;

public class NetworkClient {

    private static volatile NetworkClient INSTANCE = null;
    private OkHttpClient client;
    public static final Gson GSON = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    /**
     * Used for the User-Agent lookup in newRequestBuilder; the context kept is the one passed to
     * the first getInstance call.
     */
    private Context context;

    /**
     * Field initializers run before the constructor body, so both this field and hostnameVerifier
     * are set by the time initClient reads them.
     */
    X509TrustManager trustManager = createDefaultTrustManager();

    HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    private NetworkClient(Context context){
        this.context = context;
        initClient();
    }

    /**
     * Result of one call; success and body are set only for a 2xx reply.
     */
    public static class HttpResult{
        public boolean success = false;
        public int code;
        public String body;
    }

    // Trust manager backed by the platform's default trust store
    private static X509TrustManager createDefaultTrustManager() {
        // Initializing the factory with a null KeyStore loads the platform's default CA
        // certificates, and the first X509 manager found is returned; a failure in either step
        // ends in IllegalStateException.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    private javax.net.ssl.SSLSocketFactory createSslSocketFactory() {
        javax.net.ssl.SSLSocketFactory ssfFactory = null;
        try {
            // The context's only trust manager is the field above, so certificate checks use the
            // platform defaults; if creation or init throws, the stack trace is printed and null
            // is returned.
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

    /**
     * Double-checked locking on the volatile INSTANCE creates the client once; the context
     * argument of every later call is ignored.
     */
    public static NetworkClient getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (NetworkClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetworkClient(context);
                }
            }
        }
        return INSTANCE;
    }

    private void initClient() {
        // All three timeouts are 30 000 ms, and the trust manager passed here is the same one the
        // socket factory was built with.
        client = new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .sslSocketFactory(createSslSocketFactory(), trustManager)
                .hostnameVerifier(hostnameVerifier)
                .build();
    }

    /**
     * Called only by post, so only POST requests carry the device User-Agent header.
     */
    private Request.Builder newRequestBuilder(String url){
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("User-Agent", DeviceUtils.getDefaultUserAgent(context));
        return builder;
    }

    public HttpResult get(String url, List<NameValuePair> headers) throws NetException{
        HttpResult httpResult = new HttpResult();
        Response response = null;

        try{
           DebugLogUtil.debug("RequestApi", "url->" + url);
           // Built directly rather than through newRequestBuilder, so GET requests get no
           // User-Agent header here.
           Request.Builder builder = new Request.Builder().url(url);
           if(headers != null) {
               for (NameValuePair nameValuePair : headers) {
                   builder.addHeader(nameValuePair.getName(), nameValuePair.getValue());
                   DebugLogUtil.debug("RequestApi", "header->" + nameValuePair.getName() + ":" + nameValuePair.getValue());
               }
           }
           Request request = builder.build();
           response = client.newCall(request).execute();
           if(response.isSuccessful()) {
               httpResult.success = true;
               httpResult.code = response.code();
               httpResult.body = new String(response.body().bytes(), StandardCharsets.UTF_8);
               DebugLogUtil.debug("RequestApi", "response->code:" + httpResult.code + ", " + httpResult.body);
           }else {
               httpResult.code = response.code();
               DebugLogUtil.debug("RequestApi", "response->url:" + url + ", code:" +  httpResult.code);
           }
        }catch (Exception e){
            DebugLogUtil.debug("RequestApi", "exception->url:" + url + ", " + e);
            // A timeout maps to NetException code 2, and any other failure, such as a null body or
            // a bad URL, maps to code 1.
            if (e instanceof SocketTimeoutException) {
                throw new NetException(2);
            } else {
                throw new NetException(1);
            }
        }finally {
            // Runs on every path before the status check below; response is still null here if
            // execute threw.
            IoUtils.closeQuietly(response);
        }

        // Placed after the try so this exception is not caught and remapped above; the status is
        // offset by 4000, so a 404 becomes code 4404 with the message "http resp code:404".
        if(!httpResult.success) {
            throw new NetException(httpResult.code + 4000,
                    "http resp code:" + httpResult.code);
        }

        return httpResult;
    }

    public HttpResult post(String url, List<NameValuePair> headers, String content) throws NetException {
        DebugLogUtil.debug("RequestApi", "requestPost String -> url = " + url);
        DebugLogUtil.debug("RequestApi", "requestPost String -> content = " + content);
        HttpResult httpResult = new HttpResult();

        Response response = null;
        try {
            // The body is always labelled as UTF-8 JSON, whatever content holds.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
            Request.Builder builder = newRequestBuilder(url);
            if(headers != null) {
                for (NameValuePair nameValuePair : headers) {
                    builder.addHeader(nameValuePair.getName(), nameValuePair.getValue());
                    DebugLogUtil.debug("RequestApi", "header->" + nameValuePair.getName() + ":" + nameValuePair.getValue());
                }
            }
            Request request = builder.post(body).build();

            response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                DebugLogUtil.debug("RequestApi", "requestPost String successful.");
                String responseStr = new String(response.body().bytes(), StandardCharsets.UTF_8.name());
                // httpResult.code is not set on this path, so it stays 0.
                httpResult.success = true;
                httpResult.body = responseStr;
                DebugLogUtil.debug("RequestApi", "requestPost responseString = " + responseStr);
            } else {
                DebugLogUtil.debug("RequestApi", "requestPost String -> response = " + response.code());
                // This exception is caught by the block below and rethrown as NetException(1, e),
                // so callers see code 1 for any non-2xx status.
                throw new NetException(1, response.message());
            }
        } catch (Exception e) {
            // Logging is guarded so that an error while logging cannot replace the NetException
            // thrown next.
            try{
                DebugLogUtil.error("RequestApi", e + "");
            }catch (Exception e1){
            }

            throw new NetException(1, e);
        } finally {
            IoUtils.closeQuietly(response);
        }
        return httpResult;
    }

}
