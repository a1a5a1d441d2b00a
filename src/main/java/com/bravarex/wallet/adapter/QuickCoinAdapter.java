/*
 * Binds a list of coins into quick-view rows showing each coin's name, balance, address, unit
 * price and total value, along with the owning wallet's name and a badge for its type. Each row
 * gets one click listener when it is created, and that listener reports the row's current position
 * to whatever ItemClickListener is set at click time. The adapter keeps the caller's list as
 * given, so the caller must change that list and then notify the adapter to update the rows.
 */
package com.bravarex.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravarex.wallet.R;
import com.bravarex.wallet.db.entity.Coin;
import com.bravarex.wallet.db.entity.PWallet;
import com.bravarex.wallet.utils.CoinUtils;
import com.bravarex.wallet.utils.DecimalUtils;

import java.util.List;

public class QuickCoinAdapter extends RecyclerView.Adapter<QuickCoinAdapter.QuickViewHolder> {

    private Context context;

    /**
     * Caller's list, held by reference; its size is the row count and null entries are skipped
     * when binding.
     */
    private List<Coin> coins;

    private ItemClickListener itemClickListener;

    public QuickCoinAdapter(Context context, List<Coin> coins) {
        this.context = context;
        this.coins = coins;
    }

    @Override
    public int getItemCount() {
        return coins.size();
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position) {

        Coin coin = coins.get(position);
        // A null entry returns before any view is touched, so a recycled row keeps the text from
        // whatever coin it showed before.
        if (coin == null) return;

        // coin name
        String coinName = coin.getName();
        holder.coinName.setText(coinName);

        // coin num
        if (!TextUtils.isEmpty(coin.getBalance())) {
            holder.coinNum.setText(DecimalUtils.formatBalance(coin.getBalance()));
        } else {
            holder.coinNum.setText("0");
        }

        PWallet pWallet = coin.getpWallet();
        // Wallet name and badge are set when the coin has a wallet, and cleared when it has none.
        if (pWallet != null) {
            // wallet name
            holder.walletName.setText(pWallet.getName());

            // The checks run in this order, so a wallet that is flagged both private-key and
            // observe gets the private-key badge; any wallet that is neither gets the mnemonic
            // badge.
            if (pWallet.isPriKeyWallet()) {
                holder.walletType.setText("私钥账户");
                holder.walletType.setTextColor(context.getResources().getColor(R.color.color_F79400));
                holder.walletType.setBackgroundResource(R.drawable.bg_quick_wallet_item_private);
            } else if (pWallet.isObserveWallet()) {
                holder.walletType.setText("观察账户");
                holder.walletType.setTextColor(context.getResources().getColor(R.color.color_1953CD));
                holder.walletType.setBackgroundResource(R.drawable.bg_quick_wallet_item_observe);
            } else {
                holder.walletType.setText("助记词");
                holder.walletType.setTextColor(context.getResources().getColor(R.color.color_509C00));
                holder.walletType.setBackgroundResource(R.drawable.bg_quick_wallet_item_deposit);
            }
        } else {
            // Recycled rows are reused, so without these resets a coin with no wallet would show
            // the previous row's wallet name and badge; background 0 removes the drawable, while
            // the text colour is left as it was.
            holder.walletName.setText("");
            holder.walletType.setText("");
            holder.walletType.setBackgroundResource(0);
        }

        // coin address
        String coinAddress = coin.getAddress();
        holder.coinAddress.setText(coinAddress);

        // price
        String equal = context.getString(R.string.equal);
        String unit = CoinUtils.getCurrencySymbol();
        // The price reads as the "equal" string, then the currency symbol, then the formatted
        // rate.
        holder.price.setText(equal + unit + DecimalUtils.formatRate(coin.getCountryRate()));

        // money
        String balanceMoney = DecimalUtils.formatDecimal(CoinUtils.calculateMoney(coin.getBalance(), coin.getCountryRate()), 2);
        holder.money.setText(equal + unit + balanceMoney);
    }

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_wallet_quick, parent, false);
        QuickViewHolder holder = new QuickViewHolder(view);
        // The listener is attached once per holder and looks up the position only on click, so
        // rows that move or rebind report their current index; it can be RecyclerView.NO_POSITION
        // if the row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
                }
            }
        });
        return holder;
    }

    static class QuickViewHolder extends RecyclerView.ViewHolder {
        TextView walletType;
        TextView coinName;
        TextView coinNum;
        TextView price;
        TextView money;
        TextView coinAddress;
        TextView walletName;

        public QuickViewHolder(@NonNull View itemView) {
            super(itemView);
            walletType = itemView.findViewById(R.id.tv_wallet_type);
            coinName = itemView.findViewById(R.id.tv_coin_name);
            coinNum = itemView.findViewById(R.id.tv_coin_num);
            price = itemView.findViewById(R.id.tv_price);
            money = itemView.findViewById(com.fuzamei.fxee.R.id.tv_money);
            coinAddress = itemView.findViewById(R.id.tv_coin_address);
            walletName = itemView.findViewById(com.fuzamei.fxee.R.id.tv_wallet_name);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
