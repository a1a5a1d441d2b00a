/*
 * Lists the failed entries of a batch, reusing BatchDealAdapter's holder and row layout. Each
 * row's number comes from the entry's own index and its text from the entry's raw data.
 */
package com.bravarex.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravarex.wallet.R;
import com.bravarex.wallet.bean.BatchDealErrorBean;

import java.util.List;

/**
 * Rows of the failed transactions of a batch: the index in the batch and the raw text.
 */
public class BatchDealErrorAdapter extends RecyclerView.Adapter<BatchDealAdapter.BatchViewHolder> {

    private Context context;

    private List<BatchDealErrorBean> errors;

    public BatchDealErrorAdapter(Context context, List<BatchDealErrorBean> errors) {
        this.context = context;
        this.errors = errors;
    }

    @NonNull
    @Override
    public BatchDealAdapter.BatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_batch_deal, parent, false);
        return new BatchDealAdapter.BatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BatchDealAdapter.BatchViewHolder holder, int position) {
        BatchDealErrorBean error = errors.get(position);
        // Shows the entry's index, not the row position: a list that holds only entry 4 shows "4"
        // on row 0.
        holder.tvIndex.setText(String.valueOf(error.getIndex()));
        holder.tvRaw.setText(error.getErrRaw());
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor.
        return errors.size();
    }
}
