/*
 * OkHttp interceptor that sends each request on unchanged and returns the chain's response.
 */
package novel.net;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class PassThroughInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
