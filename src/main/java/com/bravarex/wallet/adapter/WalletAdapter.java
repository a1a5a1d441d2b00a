/*
 * Binds BaseCoin rows showing name, nickname, balance, fiat value, unit price and icons, on top of
 * the base CommonAdapter. When WalletHelper.isGroupD() is true, the value and price are hidden and
 * each row is a plain view that only takes clicks. Otherwise each row is wrapped in a
 * SwipeMenuLayout, whose left and right menus come from the fragment passed in, and the row
 * reports both clicks and long clicks. Listeners look up positions at event time and report them
 * to whatever ItemClickListener is set then.
 */
package com.bravarex.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bravarex.wallet.R;
import com.bravarex.wallet.db.entity.BaseCoin;
import com.bravarex.wallet.ui.widget.swipe.SwipeMenuLayout;
import com.bravarex.wallet.ui.widget.swipe.SwipeMenuView;
import com.bravarex.wallet.ui.widget.swipe.helper.SwipeMenuBuilder;
import com.bravarex.wallet.utils.CoinUtils;
import com.bravarex.wallet.utils.DecimalUtils;
import com.bravarex.wallet.utils.WalletHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WalletAdapter extends CommonAdapter<BaseCoin> {
    private ItemClickListener itemClickListener;

    private SwipeMenuBuilder swipeMenuBuilder;

    public WalletAdapter(Context context, int layoutId, List<BaseCoin> datas, Fragment fragment) {
        super(context, layoutId, datas);
        // The fragment must implement SwipeMenuBuilder, or this cast throws ClassCastException
        // when the adapter is built.
        swipeMenuBuilder = (SwipeMenuBuilder) fragment;
    }

    @Override
    protected void convert(ViewHolder holder, BaseCoin coin, int position) {
        String equal = mContext.getString(R.string.equal);

        holder.setText(R.id.name, coin.getUIName());
        // A nickname "abc" shows as "(abc)", and a null or empty nickname shows nothing.
        holder.setText(R.id.nickName, TextUtils.isEmpty(coin.getNickname()) ? "" : "(" + coin.getNickname() + ")");
        holder.setText(R.id.balance, DecimalUtils.formatBalance(coin.getBalance()));

        String unit = CoinUtils.getCurrencySymbol();
        // Value is balance times rate as worked out by CoinUtils, passed to formatDecimal with 2.
        String balanceMoney = DecimalUtils.formatDecimal(CoinUtils.calculateMoney(coin.getBalance(), coin.getCountryRate()), 2);

        if (WalletHelper.isGroupD()) {
            holder.setVisible(R.id.money, false);
            holder.setVisible(R.id.price, false);
        } else {
            holder.setText(R.id.money, equal + unit + balanceMoney);
            holder.setText(R.id.price, equal + unit + DecimalUtils.formatRate(coin.getCountryRate()));
        }

        // The small icon shows only when the coin has one and its resource id is positive, since 0
        // is not a valid resource.
        if (CoinUtils.hasSmallIcon(coin) && CoinUtils.getSmallIconRes(coin) > 0) {
            holder.setVisible(R.id.smallIcon, true);
            holder.setImageResource(R.id.smallIcon, CoinUtils.getSmallIconRes(coin));
        } else {
            holder.setVisible(R.id.smallIcon, false);
        }
        ImageView iconView = holder.getView(R.id.icon);
        // Glide loads the coin's icon into the view asynchronously, tied to mContext's lifecycle.
        Glide.with(mContext).load(coin.getIcon()).into(iconView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Overrides the base creation so the inflated row can be wrapped; the layout id comes from
        // the delegate registered for this viewType.
        int layoutId = mItemViewDelegateManager.getItemViewDelegate(viewType).getItemViewLayoutId();
        View v = LayoutInflater.from(mContext).inflate(layoutId, parent, false);

        // Group D rows get no swipe menus, no long-click handler and no onViewHolderCreated call,
        // only a click on the middle view.
        if (WalletHelper.isGroupD()) {
            final ViewHolder viewHolder = new ViewHolder(mContext, v);
            viewHolder.setOnClickListener(R.id.middle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int position = viewHolder.getAbsoluteAdapterPosition();
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
            return viewHolder;
        }

        // The fragment builds new menus for each row; the layout takes the right menu before the
        // left one.
        SwipeMenuView left = swipeMenuBuilder.createLeft();
        SwipeMenuView right = swipeMenuBuilder.createRight();
        SwipeMenuLayout swipeMenuLayout = new SwipeMenuLayout(v, right, left, new BounceInterpolator(), new LinearInterpolator());
        // The holder's convert view is the swipe layout, not the inflated row, and the middle view
        // is found inside it.
        final ViewHolder viewHolder = new ViewHolder(mContext, swipeMenuLayout);
        onViewHolderCreated(viewHolder, viewHolder.getConvertView());
        viewHolder.setOnClickListener(R.id.middle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    int position = viewHolder.getAbsoluteAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        viewHolder.setOnLongClickListener(R.id.middle, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    int position = viewHolder.getAbsoluteAdapterPosition();
                    itemClickListener.onItemLongClick(v, position);
                }
                // Returning false leaves the long press unconsumed, so the view may still handle
                // the release as a normal click.
                return false;
            }
        });
        return viewHolder;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * onItemLongClick is called only for swipe rows, since group D rows register no long-click
     * listener.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
