/*
 * Declares one Retrofit GET call to api/getmatchInfo returning MatchInfoModel.
 */
package com.dream.dreamteam.services;

import com.dream.dreamteam.model.MatchInfoModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {

    @GET("api/getmatchInfo")
    Call<MatchInfoModel> getMatchinfo();

}
