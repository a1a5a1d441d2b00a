/*
 * Shows the first coins of a list as a strip of name cells, at most eight, and highlights the cell
 * at selectedPosition. The caller changes the highlight through setSelectedPosition, which rebinds
 * every visible cell. Clicks go to the ItemClickListener with the cell's current position, and the
 * caller will usually pass that position back to setSelectedPosition.
 */
package com.bravarex.wallet.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bravarex.wallet.R;
import com.bravarex.wallet.db.entity.Coin;

import java.util.List;

public class QuickWalletCoinAdapter extends RecyclerView.Adapter<QuickWalletCoinAdapter.QuickWalletViewHolder> {

    private Context context;

    private List<Coin> coins;

    private ItemClickListener itemClickListener;

    /**
     * Starts at 0, so the first cell is highlighted until the caller picks another one.
     */
    private int selectedPosition = 0;

    public QuickWalletCoinAdapter(Context context, List<Coin> coins) {
        this.context = context;
        this.coins = coins;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at eight: 12 coins give 8 cells and 5 coins give 5.
        return coins.size() <= 8 ? coins.size() : 8;
    }

    /**
     * Context.getColor(int) needs API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull QuickWalletViewHolder holder, int position) {
        Coin coin = coins.get(position);
        holder.coinView.setText(coin.getName());

        // Both branches set a background, so a recycled cell never keeps the previous cell's
        // highlight.
        if (selectedPosition == position) {
            holder.coinView.setBackgroundResource(R.drawable.bg_header_wallet_common_item);
        } else {
            holder.coinView.setBackgroundColor(context.getColor(R.color.white));
        }
    }

    @NonNull
    @Override
    public QuickWalletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_header_wallet_common, parent, false);
        QuickWalletViewHolder holder = new QuickWalletViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time, so it matches the cell's current
                    // binding.
                    itemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
                }
            }
        });
        return holder;
    }

    static class QuickWalletViewHolder extends RecyclerView.ViewHolder {
        TextView coinView;

        public QuickWalletViewHolder(@NonNull View itemView) {
            super(itemView);
            coinView = itemView.findViewById(com.fuzamei.fxee.R.id.tv_coin);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all cells, so the old highlighted cell goes back to white along with the new one
        // being set.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
