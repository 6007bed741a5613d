/*
 * Gson fills the two fields by their serialized names and the getters only read them back; a key
 * missing from the body leaves its field null.
 */
package com.dream.dreamteam.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the body of api/getmatchInfo: a status, "200" on success, and the matches.
 */
public class MatchInfoModel {

    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private List<MatchResult> result;

    public String getStatus() {
        return status;
    }

    public List<MatchResult> getResult() {
        return result;
    }
}
