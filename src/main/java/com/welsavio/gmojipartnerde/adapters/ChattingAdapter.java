/*
 * Shows a conversation in a RecyclerView, one row per ChatModel. A message goes in the right-hand
 * bubble when its sender id equals the "user_id" stored in the "sharedfilename" preferences, and
 * in the left-hand bubble otherwise. Each row then shows either its text or a Glide-loaded image,
 * and tapping the image opens FullImage with that image's path. setData swaps in a new list and
 * redraws every row.
 */
package com.welsavio.gmojipartnerde.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welsavio.gmojipartnerde.R;
import com.welsavio.gmojipartnerde.activities.FullImage;
import com.welsavio.gmojipartnerde.model.ChatModel;

import java.util.ArrayList;

public class ChattingAdapter extends RecyclerView.Adapter<ChattingAdapter.MyViewHolder> {

    ArrayList<ChatModel> chatList;
    Context context;

    SharedPreferences sharedPreferences;

    public ChattingAdapter(Context context, ArrayList<ChatModel> chatList) {
        this.context = context;
        this.chatList = chatList;
        sharedPreferences = context.getSharedPreferences("sharedfilename", Context.MODE_PRIVATE);
    }

    /**
     * Replaces the list reference and redraws all rows at once; no per-item change is reported to
     * the RecyclerView.
     */
    public void setData(ArrayList<ChatModel> chatList) {
        this.chatList = chatList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the user's own message and 1 is anyone else's; with no stored user_id the
        // default is the empty string, so only messages whose sender id is empty count as own.
        if (chatList.get(position).getSenderId().equals(sharedPreferences.getString("user_id", ""))) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType yields only 0 or 1, so one of the two cases always assigns the view.
        View v = null;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(context).inflate(R.layout.chatright, parent, false);
                break;
            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.chatleft, parent, false);
                break;
        }
        return new MyViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ChatModel cm = chatList.get(position);
        holder.txt_time.setText(cm.getTime());
        // An empty image field or the "NA" marker means a text message. Every branch sets the
        // visibility of both views because a recycled holder keeps the state of the row it showed
        // before.
        if (cm.getImage().equals("") || cm.getImage().equals("NA")) {
            holder.img_message.setVisibility(View.GONE);
            holder.txt_message.setVisibility(View.VISIBLE);
            holder.txt_message.setText(cm.getMessage());
        } else {
            holder.txt_message.setVisibility(View.GONE);
            holder.img_message.setVisibility(View.VISIBLE);
            Glide.with(context).load(cm.getImage()).into(holder.img_message);
        }

        // The listener is set on every row, but on text rows the image view is GONE and cannot be
        // tapped.
        holder.img_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, FullImage.class);
                i.putExtra("imgpath", cm.getImage());
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_message, txt_time;
        ImageView img_message;

        public MyViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            txt_message = itemView.findViewById(R.id.txt_message);
            txt_time = itemView.findViewById(R.id.txt_time);
            img_message = itemView.findViewById(R.id.img_message);
        }
    }
}
