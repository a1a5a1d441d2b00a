package com.bravarex.wallet.utils;

import android.util.Log;

import com.bravarex.base.utils.PreferencesUtils;
import com.bravarex.wallet.R;
import com.bravarex.wallet.base.IApplication;
import com.bravarex.wallet.db.entity.BaseCoin;
import com.bravarex.wallet.db.entity.Coin;
import com.bravarex.wallet.request.api.Apis;
import com.bravarex.wallet.request.response.HttpResponse;
import com.bravarex.wallet.utils.common.ListUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.koin.java.KoinJavaComponent;
import org.litepal.LitePal;

/**
 * Money and chain helpers for the coin lists. The chosen money is the preference "money_id"
 * (0 CNY, 1 USD), the one RetrofitClient sends as FZM-CURRENCY-ID.
 */
public class CoinUtils {
    /** The symbol of the chosen money: "$" for USD, else "¥". */
    public static String getCurrencySymbol() {
        return PreferencesUtils.getInt(IApplication.getContext(), "money_id", 0) == 1 ? "$" : "¥";
    }

    /** The sign put before money values, the chosen money's symbol. */
    public static String getMoneySign() {
        return getCurrencySymbol();
    }

    /** balance x rate as decimal text; "0" when the balance is not a number. */
    public static String calculateMoney(String balance, double countryRate) {
        try {
            return new BigDecimal(balance.trim()).multiply(BigDecimal.valueOf(countryRate)).toPlainString();
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /** A coin that lives on another coin's chain (a token) shows that chain's badge. */
    public static boolean hasSmallIcon(BaseCoin coin) {
        String chain = coin.getChain();
        return chain != null && !chain.isEmpty() && !chain.equals(coin.getName());
    }

    /** The badge of the coin's chain, 0 for a chain without one. */
    public static int getSmallIconRes(BaseCoin coin) {
        String chain = coin.getChain();
        if ("BTY".equals(chain)) return R.drawable.ic_chain_bty;
        if ("ETH".equals(chain)) return R.drawable.ic_chain_eth;
        if ("BTC".equals(chain)) return R.drawable.ic_chain_btc;
        return 0;
    }

    /**
     * After the chosen money changed: asks the backend's coin list (Apis.getCoinList, body
     * {"names":["NAME,CHAIN",...]}) for the stored coins and stores each coin's new rate.
     */
    public static void refreshRates() {
        final List<Coin> coins = LitePal.select().find(Coin.class, true);
        if (ListUtils.isEmpty(coins)) return;
        JsonArray names = new JsonArray();
        for (Coin coin : coins) names.add(coin.getName() + "," + coin.getChain());
        JsonObject body = new JsonObject();
        body.add("names", names);
        Apis apis = KoinJavaComponent.get(Apis.class);
        apis.getCoinList(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .enqueue(new Callback<HttpResponse<List<Coin>>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<List<Coin>>> call, Response<HttpResponse<List<Coin>>> response) {
                        HttpResponse<List<Coin>> reply = response.body();
                        if (reply == null || ListUtils.isEmpty(reply.getData())) return;
                        for (Coin fresh : reply.getData()) {
                            for (Coin coin : coins) {
                                if (coin.getName() != null && coin.getName().equals(fresh.getName())
                                        && coin.getChain() != null && coin.getChain().equals(fresh.getChain())) {
                                    coin.setCountryRate(fresh.getCountryRate());
                                    coin.save();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<List<Coin>>> call, Throwable t) {
                        Log.e("CoinUtils", "refreshRates: " + t);
                    }
                });
    }
}
