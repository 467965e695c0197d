package api;

import com.gardelia.standin.OneDriveSignIn;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Graph service at the base URL the code names. Requests for the Graph host go to the address
 * in the setting castbrowser.graph.url (a Java system property; unset, they fail with that message)
 * and carry the signed-in account's token (OneDriveSignIn).
 */
public final class ApiClient {
    public static final String URL_PROPERTY = "castbrowser.graph.url";
    private static final HttpUrl GRAPH = HttpUrl.get("https://graph.microsoft.com/v1.0/");
    private static OkHttpClient http;

    private ApiClient() {
    }

    public static GraphService getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(http())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(GraphService.class);
    }

    private static synchronized OkHttpClient http() {
        if (http == null) {
            http = new OkHttpClient.Builder().addInterceptor(ApiClient::toSetting).build();
        }
        return http;
    }

    private static Response toSetting(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (url.host().equals(GRAPH.host())) {
            String setting = System.getProperty(URL_PROPERTY);
            if (setting == null) {
                throw new IOException(URL_PROPERTY + " is not set");
            }
            HttpUrl target = HttpUrl.get(setting);
            String path = url.encodedPath();
            // The upload session's chunks go to another path of the same host, kept as it is.
            if (path.startsWith(GRAPH.encodedPath())) {
                path = target.encodedPath() + path.substring(GRAPH.encodedPath().length());
            }
            url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).encodedPath(path).build();
        }
        return chain.proceed(request.newBuilder().url(url).header("Authorization", "Bearer " + OneDriveSignIn.getAccessToken()).build());
    }
}
