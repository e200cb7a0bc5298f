package com.rsa.aarti.Retrofit;

import retrofit2.Retrofit;

/**
 * Retrofit for the letters module calls, which live in their own web app on the same server:
 * base = server root + "letter/web/" (so they post to letter/web/webservice.php).
 */
public class APIClientLetter {
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        String baseUrl = APIClient.serverRoot() + "letter/web/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = APIClient.build(baseUrl);
        }
        return retrofit;
    }
}
