package com.rsa.aarti.Retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the module calls (form POSTs to webservice.php). All three clients take their server
 * from one setting, the system property "aarti.server" (the server root URL); this one's base is
 * that root + "atomsprod/web/".
 */
public class APIClient {
    static final String SERVER_PROPERTY = "aarti.server";
    static final String DEFAULT_SERVER = "https://portal.example/";

    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;

    /**
     * The server root from "aarti.server", always ending in "/".
     */
    static String serverRoot() {
        String root = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return root.endsWith("/") ? root : root + "/";
    }

    /**
     * A file's url on a host that the code names. With "aarti.server" set, its scheme and host
     * become that server root and its path stays; without it, the url is kept as it is.
     */
    public static String fileUrl(String url) {
        if (System.getProperty(SERVER_PROPERTY) == null) {
            return url;
        }
        return serverRoot() + url.replaceFirst("^[a-zA-Z]+://[^/]+/", "");
    }

    static synchronized OkHttpClient httpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * A Retrofit for baseUrl with a lenient Gson converter, sharing one OkHttp client.
     */
    static Retrofit build(String baseUrl) {
        Gson gson = new GsonBuilder().setLenient().create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Built once and rebuilt only when the server setting changes.
     */
    public static synchronized Retrofit getClient() {
        String baseUrl = serverRoot() + "atomsprod/web/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = build(baseUrl);
        }
        return retrofit;
    }
}
