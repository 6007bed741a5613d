/*
 * Holds one match record parsed from JSON by Gson, which fills each private field from the key
 * named in its @SerializedName annotation rather than from the field name. Every value, flags and
 * times included, is a String, so callers compare text, not numbers or booleans. Implementing
 * Serializable lets a list of these records go into an Intent extra, which the list adapter relies
 * on when opening the detail screen.
 */
package com.dream.dreamteam.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchResult implements Serializable {

    /**
     * A key absent from the JSON leaves its field null, and no getter supplies a default, so
     * readers must allow for null.
     */
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("dream11teamimageUrl")
    private String dream11teamimageUrl;
    @SerializedName("dream11teamimageUrlthumb")
    private String dream11teamimageUrlthumb;
    @SerializedName("id")
    private String id;
    @SerializedName("impplayerteam1")
    private String impplayerteam1;
    @SerializedName("impplayerteam2")
    private String impplayerteam2;
    /**
     * The JSON key is is_publish; the value stays a String, so any check on it is a text
     * comparison.
     */
    @SerializedName("is_publish")
    private String isPublish;
    /**
     * Shown by the list adapter as the tournament line of each row.
     */
    @SerializedName("match_desc")
    private String matchDesc;
    /**
     * The list adapter compares this text exactly with "match in progress" to hide the clock icon,
     * so different wording or case in the data changes that display.
     */
    @SerializedName("matchStarttime")
    private String matchStarttime;
    @SerializedName("matchTitle")
    private String matchTitle;
    @SerializedName("riskyplayer")
    private String riskyplayer;
    /**
     * Short names from s_team1Name and s_team2Name; the list adapter shows these, not team1Name or
     * team2Name.
     */
    @SerializedName("s_team1Name")
    private String sTeam1Name;
    @SerializedName("s_team2Name")
    private String sTeam2Name;
    /**
     * The list adapter hands this string straight to Glide for the first team's image.
     */
    @SerializedName("team1Image")
    private String team1Image;
    @SerializedName("team1Name")
    private String team1Name;
    @SerializedName("team1News")
    private String team1News;
    @SerializedName("team1player")
    private String team1player;
    @SerializedName("team1squard")
    private String team1squard;
    @SerializedName("team2Image")
    private String team2Image;
    @SerializedName("team2Name")
    private String team2Name;
    @SerializedName("team2News")
    private String team2News;
    @SerializedName("team2player")
    private String team2player;
    @SerializedName("team2squard")
    private String team2squard;
    /**
     * Plain text values mapped like the rest; the list adapter does not read them.
     */
    @SerializedName("matchPreview")
    private String matchPreview;
    @SerializedName("matchPitchReport")
    private String matchPitchReport;
    @SerializedName("otherCaptionChoice")
    private String otherCaptionChoice;

    /**
     * Getters return the stored reference and setters overwrite it without checks, so null or
     * empty strings pass through unchanged.
     */
    public String getMatchPreview() {
        return matchPreview;
    }

    public void setMatchPreview(String matchPreview) {
        this.matchPreview = matchPreview;
    }

    public String getMatchPitchReport() {
        return matchPitchReport;
    }

    public void setMatchPitchReport(String matchPitchReport) {
        this.matchPitchReport = matchPitchReport;
    }

    public String getOtherCaptionChoice() {
        return otherCaptionChoice;
    }

    public void setOtherCaptionChoice(String otherCaptionChoice) {
        this.otherCaptionChoice = otherCaptionChoice;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDream11teamimageUrl() {
        return dream11teamimageUrl;
    }

    public void setDream11teamimageUrl(String dream11teamimageUrl) {
        this.dream11teamimageUrl = dream11teamimageUrl;
    }

    public String getDream11teamimageUrlthumb() {
        return dream11teamimageUrlthumb;
    }

    public void setDream11teamimageUrlthumb(String dream11teamimageUrlthumb) {
        this.dream11teamimageUrlthumb = dream11teamimageUrlthumb;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImpplayerteam1() {
        return impplayerteam1;
    }

    public void setImpplayerteam1(String impplayerteam1) {
        this.impplayerteam1 = impplayerteam1;
    }

    public String getImpplayerteam2() {
        return impplayerteam2;
    }

    public void setImpplayerteam2(String impplayerteam2) {
        this.impplayerteam2 = impplayerteam2;
    }

    public String getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    public String getMatchDesc() {
        return matchDesc;
    }

    public void setMatchDesc(String matchDesc) {
        this.matchDesc = matchDesc;
    }

    /**
     * Returns the raw text; if it is null, the adapter's equals check throws when the row is
     * bound.
     */
    public String getMatchStarttime() {
        return matchStarttime;
    }

    public void setMatchStarttime(String matchStarttime) {
        this.matchStarttime = matchStarttime;
    }

    public String getMatchTitle() {
        return matchTitle;
    }

    public void setMatchTitle(String matchTitle) {
        this.matchTitle = matchTitle;
    }

    public String getRiskyplayer() {
        return riskyplayer;
    }

    public void setRiskyplayer(String riskyplayer) {
        this.riskyplayer = riskyplayer;
    }

    /**
     * Accessor names keep the field's s prefix as it stands; Gson reads and writes the fields
     * directly, not through these methods.
     */
    public String getsTeam1Name() {
        return sTeam1Name;
    }

    public void setsTeam1Name(String sTeam1Name) {
        this.sTeam1Name = sTeam1Name;
    }

    public String getsTeam2Name() {
        return sTeam2Name;
    }

    public void setsTeam2Name(String sTeam2Name) {
        this.sTeam2Name = sTeam2Name;
    }

    /**
     * Whatever string is stored here reaches Glide in the adapter unchanged.
     */
    public String getTeam1Image() {
        return team1Image;
    }

    public void setTeam1Image(String team1Image) {
        this.team1Image = team1Image;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public String getTeam1News() {
        return team1News;
    }

    public void setTeam1News(String team1News) {
        this.team1News = team1News;
    }

    public String getTeam1player() {
        return team1player;
    }

    public void setTeam1player(String team1player) {
        this.team1player = team1player;
    }

    public String getTeam1squard() {
        return team1squard;
    }

    public void setTeam1squard(String team1squard) {
        this.team1squard = team1squard;
    }

    public String getTeam2Image() {
        return team2Image;
    }

    public void setTeam2Image(String team2Image) {
        this.team2Image = team2Image;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public String getTeam2News() {
        return team2News;
    }

    public void setTeam2News(String team2News) {
        this.team2News = team2News;
    }

    public String getTeam2player() {
        return team2player;
    }

    public void setTeam2player(String team2player) {
        this.team2player = team2player;
    }

    /**
     * Setters can change a record after parsing; since the adapter holds records by reference, a
     * change appears in a row once that row is bound again.
     */
    public String getTeam2squard() {
        return team2squard;
    }

    public void setTeam2squard(String team2squard) {
        this.team2squard = team2squard;
    }

}
