/*
 * Hands out one Retrofit instance for the whole process, built on first use; BASEURL is read once
 * when the class loads, so the property must be set before that.
 */
package com.dream.dreamteam.services;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance for the server at BASEURL, with Gson for the bodies. The system
 * property "dreamteam.baseurl" points BASEURL at another server, such as the stand-in in stubs/.
 */
public class ApiClient {

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so a value given through the
     * property needs the trailing slash too.
     */
    public static final String BASEURL = System.getProperty("dreamteam.baseurl", "http://cricket-team.example/Admin/");
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASEURL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
