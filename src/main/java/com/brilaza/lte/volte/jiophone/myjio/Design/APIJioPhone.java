/*
 * Builds Retrofit clients that use Gson, one whose base URL is taken from the backend.url system
 * property and one with a fixed HTTPS host. Each call builds a new instance and overwrites the
 * shared static field.
 */
package com.brilaza.lte.volte.jiophone.myjio.Design;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIJioPhone {
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        // The property is read on every call, so changing it changes the next client built.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", "http://app-backend.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit;
    }

    public static Retrofit getClientJio() {
        retrofit = new Retrofit.Builder()
                .baseUrl("https://jio.com")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
}
