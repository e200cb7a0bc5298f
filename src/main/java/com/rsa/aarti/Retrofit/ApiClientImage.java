package com.rsa.aarti.Retrofit;

import retrofit2.Retrofit;

/**
 * Retrofit for the multipart file uploads; its base is the server root itself, against which
 * APIInterface's "atomsprod/web/UploadToServer_Royce_ret.php" resolves.
 */
public class ApiClientImage {
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        String baseUrl = APIClient.serverRoot();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = APIClient.build(baseUrl);
        }
        return retrofit;
    }
}
