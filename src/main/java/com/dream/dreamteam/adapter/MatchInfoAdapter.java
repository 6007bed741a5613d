/*
 * Shows a list of match records as RecyclerView rows and opens a detail screen when a row is
 * tapped. onCreateViewHolder inflates each row from the match_info layout, and onBindViewHolder
 * fills it for one position from the list given to the constructor: team images through Glide,
 * short team names, description, title and start time, with fonts loaded from app assets.
 */
package com.dream.dreamteam.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dream.dreamteam.R;
import com.dream.dreamteam.activity.Match_Full_Details;
import com.dream.dreamteam.model.MatchResult;

import java.io.Serializable;
import java.util.List;

public class MatchInfoAdapter extends RecyclerView.Adapter<MatchInfoAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, not copied, and never null-checked, so both binding and getItemCount fail
     * if it is null.
     */
    private List<MatchResult> matchResults;

    /**
     * Looks up each row's child views once so rebinding a recycled row skips findViewById; an id
     * missing from match_info leaves its field null and the first bind using it throws.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout action_game_item;
        ImageView team1image,team2image,imgtimeshowicon;
        TextView lbl_game_time,lbl_game,team1name,team2name,lbl_tourn_name;

        public MyViewHolder(View view) {
            super(view);
            action_game_item = view.findViewById(R.id.action_game_item);
            team1image = view.findViewById(R.id.team1image);
            team2image = view.findViewById(R.id.team2image);
            imgtimeshowicon = view.findViewById(R.id.imgtimeshowicon);
            lbl_game_time = view.findViewById(R.id.lbl_game_time);
            lbl_game = view.findViewById(R.id.lbl_game);
            team1name = view.findViewById(R.id.team1name);
            team2name = view.findViewById(R.id.team2name);
            lbl_tourn_name = view.findViewById(R.id.lbl_tourn_name);


        }
    }


    public MatchInfoAdapter(Context mContext, List<MatchResult> matchResults) {
        this.mContext = mContext;
        this.matchResults = matchResults;
    }

    @Override
    public MatchInfoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_info, parent, false);

        return new MatchInfoAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MatchInfoAdapter.MyViewHolder holder, final int position) {


        // The listener keeps the position as it was at bind time and sends the whole list plus
        // that index, so the detail screen picks the row itself; the cast needs the list's runtime
        // class to implement Serializable or the tap throws ClassCastException.
        holder.action_game_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, Match_Full_Details.class);
                intent.putExtra("MatchInfo", (Serializable) matchResults);
                intent.putExtra("Position",position);
                mContext.startActivity(intent);


            }
        });

        Glide.with(mContext).load(matchResults.get(position).getTeam1Image()).into(holder.team1image);
        Glide.with(mContext).load(matchResults.get(position).getTeam2Image()).into(holder.team2image);

        holder.team1name.setText(matchResults.get(position).getsTeam1Name());
        holder.team2name.setText(matchResults.get(position).getsTeam2Name());

        holder.lbl_tourn_name.setText(matchResults.get(position).getMatchDesc());
        // Fonts are read from assets on every bind, so these paths must exist in the packaged app.
        holder.lbl_tourn_name.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"fonts/avenir/AvenirLTStd-Roman.otf"));

        holder.lbl_game.setText(matchResults.get(position).getMatchTitle());
        holder.lbl_game.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"fonts/source-sans-pro/SourceSansPro-Regular.ttf"));

        // Exact, case-sensitive text match: "match in progress" hides the clock icon, while any
        // other value, such as a clock time, keeps it visible; both branches show the text, and a
        // null start time throws here.
        if (matchResults.get(position).getMatchStarttime().equals("match in progress")){
            holder.imgtimeshowicon.setVisibility(View.GONE);
            holder.lbl_game_time.setText(matchResults.get(position).getMatchStarttime());
        }else {
            holder.imgtimeshowicon.setVisibility(View.VISIBLE);
            holder.lbl_game_time.setText(matchResults.get(position).getMatchStarttime());
        }
        holder.lbl_game_time.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"fonts/avenir/AvenirLTStd-Roman.otf"));
    }

    @Override
    public int getItemCount() {
        return matchResults.size();
    }


}
