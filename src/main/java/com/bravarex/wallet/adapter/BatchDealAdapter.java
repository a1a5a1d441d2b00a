/*
 * Shows a list of raw transaction strings, one row each, numbered by the row's zero-based
 * position. The holder is static and package-visible so the error adapter can reuse it with the
 * same row layout.
 */
package com.bravarex.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravarex.wallet.R;

import java.util.List;

/**
 * Rows of the raw transactions of a batch: number and raw text. A null list shows no rows.
 * BatchDealErrorAdapter shows its rows with the same row layout and holder.
 */
public class BatchDealAdapter extends RecyclerView.Adapter<BatchDealAdapter.BatchViewHolder> {

    private Context context;

    private List<String> rawData;

    public BatchDealAdapter(Context context, List<String> rawData) {
        this.context = context;
        this.rawData = rawData;
    }

    @NonNull
    @Override
    public BatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_batch_deal, parent, false);
        return new BatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BatchViewHolder holder, int position) {
        // The number is the position, so the first row shows 0.
        holder.tvIndex.setText(String.valueOf(position));
        holder.tvRaw.setText(rawData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads a null list.
        return rawData == null ? 0 : rawData.size();
    }

    static class BatchViewHolder extends RecyclerView.ViewHolder {
        TextView tvIndex;
        TextView tvRaw;

        BatchViewHolder(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
            tvRaw = itemView.findViewById(R.id.tv_raw);
        }
    }
}
