/*
 * Lists report entries, showing each ReportModel's name, date and amount in three text views. The
 * which string chosen at construction picks the row layout for the whole list: "1" inflates
 * report_tab_row, and any other value inflates report_row.
 */
package com.welsavio.gmojipartnerde.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavio.gmojipartnerde.R;
import com.welsavio.gmojipartnerde.model.ReportModel;

import java.util.ArrayList;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyViewHolder>{

    Context context;
    ArrayList<ReportModel> arrayList;
    String which;

    public ReportAdapter(Context context, ArrayList<ReportModel> arrayList, String which) {
        this.context = context;
        this.arrayList = arrayList;
        this.which = which;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The choice is fixed per adapter, so every row of one list shares a layout; the viewType
        // argument is not consulted.
        if (which.equals("1")){
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.report_tab_row,parent,false);
            return new MyViewHolder(v);
        } else {
            View w = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.report_row,parent,false);
            return new MyViewHolder(w);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ReportModel model = arrayList.get(position);
        holder.report_txt_1.setText(model.getName());
        holder.report_txt_2.setText(model.getDate());
        holder.report_txt_3.setText(model.getAmount());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView report_txt_1,report_txt_2,report_txt_3;

        /**
         * Both layouts must declare these three ids. The first and third are spelled repot_txt_1
         * and repot_txt_3, while the second is report_txt_2. An id missing from a layout leaves
         * its field null, and the bind step then throws NullPointerException.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            report_txt_1 = itemView.findViewById(R.id.repot_txt_1);
            report_txt_2 = itemView.findViewById(R.id.report_txt_2);
            report_txt_3 = itemView.findViewById(R.id.repot_txt_3);
        }
    }
}
