/*
 * Lists scanned items, each with a name, description, euro price and a Glide-loaded image. The
 * which string passed at construction fixes the variant for the whole list. "1" uses the
 * scan_row_tab layout, listens for taps on card_view and opens PinTab; any other value uses
 * scan_row, listens on scan_rel and opens PinDetail. Either screen receives the item's name,
 * output_price, description, image, code and id as extras, and the hosting activity is then
 * finished.
 */
package com.welsavio.gmojipartnerde.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welsavio.gmojipartnerde.R;
import com.welsavio.gmojipartnerde.activities.PinDetail;
import com.welsavio.gmojipartnerde.model.ScannedModel;
import com.welsavio.gmojipartnerde.tablets.PinTab;

import java.util.ArrayList;

public class ScannedAdapter extends RecyclerView.Adapter<ScannedAdapter.MyViewHolder> {

    private String TRY;
    Context context;
    ArrayList<ScannedModel> arrayList;
    String which;

    public ScannedAdapter(Context context, ArrayList<ScannedModel> arrayList, String which) {
        this.context = context;
        this.arrayList = arrayList;
        this.which = which;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the exact string "1" selects the tablet layout. The same test in onBindViewHolder
        // must agree with this one so that the clicked view exists in the inflated layout.
        if (which.equals("1")) {
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.scan_row_tab, parent, false);
            return new MyViewHolder(v);
        } else {
            View w = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.scan_row, parent, false);
            return new MyViewHolder(w);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ScannedModel model = arrayList.get(position);
        holder.scan_txt_1.setText(model.getName());
        holder.scan_txt_2.setText(model.getDescription());
        // String concatenation appends the euro sign with no formatting, so a price of 12.5 shows
        // as 12.5€.
        holder.scan_txt_3.setText(model.getOutput_price() + "€");
        // Glide loads the image asynchronously and replaces any earlier request still pending on
        // this recycled ImageView.
        Glide.with(context).load(model.getImage()).into(holder.scan_img);

        // Tablet rows take clicks on card_view and phone rows on scan_rel; each id has to exist in
        // its own layout, or the holder field is null here.
        if (which.equals("1")){
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // which is the same field tested just above, so on this path it is "1" and the
                    // else branch runs, opening PinTab.
                    if (!which.equals("1")) {
                        Intent i = new Intent(context, PinDetail.class);
                        i.putExtra("name", model.getName());
                        i.putExtra("output_price", model.getOutput_price());
                        i.putExtra("description", model.getDescription());
                        i.putExtra("image", model.getImage());
                        i.putExtra("code", model.getCode());
                        i.putExtra("id", model.getId());
                        context.startActivity(i);
                        ((Activity) context).finish();
                    } else {
                        Intent i = new Intent(context, PinTab.class);
                        i.putExtra("name", model.getName());
                        i.putExtra("output_price", model.getOutput_price());
                        i.putExtra("description", model.getDescription());
                        i.putExtra("image", model.getImage());
                        i.putExtra("code", model.getCode());
                        i.putExtra("id", model.getId());
                        // The cast on the following line means the adapter must be built with an
                        // Activity context; finishing that activity removes the list from the back
                        // stack after the detail screen starts.
                        context.startActivity(i);
                        ((Activity) context).finish();
                    }
                }
            });
        } else {
            holder.scan_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // which is not "1" on this path, so this branch opens PinDetail with the same
                    // six extras.
                    if (!which.equals("1")){
                        Intent i = new Intent(context, PinDetail.class);
                        i.putExtra("name",model.getName());
                        i.putExtra("output_price",model.getOutput_price());
                        i.putExtra("description",model.getDescription());
                        i.putExtra("image",model.getImage());
                        i.putExtra("code",model.getCode());
                        i.putExtra("id",model.getId());
                        context.startActivity(i);
                        ((Activity) context).finish();
                    } else {
                        Intent i = new Intent(context, PinTab.class);
                        i.putExtra("name",model.getName());
                        i.putExtra("output_price",model.getOutput_price());
                        i.putExtra("description",model.getDescription());
                        i.putExtra("image",model.getImage());
                        i.putExtra("code",model.getCode());
                        i.putExtra("id",model.getId());
                        context.startActivity(i);
                        ((Activity) context).finish();
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView scan_txt_1, scan_txt_2, scan_txt_3;
        ImageView scan_img;
        RelativeLayout scan_rel;
        CardView card_view;
        Button btn;

        /**
         * Looks up every child view once per holder so that binding does not search the view tree
         * again; any id a layout lacks leaves its field null.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            scan_txt_1 = itemView.findViewById(R.id.scan_txt_1);
            scan_txt_2 = itemView.findViewById(R.id.scan_txt_2);
            scan_txt_3 = itemView.findViewById(R.id.scan_txt_3);
            scan_img = itemView.findViewById(R.id.scan_img);
            scan_rel = itemView.findViewById(R.id.scan_rel);
            card_view = itemView.findViewById(R.id.card_view);
            btn = itemView.findViewById(R.id.btn);
        }
    }
}
