/*
 * Holds coin and money totals plus a list of coin task entries as plain mutable properties. Counts
 * are ints and totalmoney is a double. Nothing here derives money from coins or from rate; each
 * value is only what its setter received. The coinTask list is stored and returned as the same
 * reference.
 */
package com.pelvavia.www.model.bean;

import java.util.List;

public class PackageBean {

    private int todaycoin;
    private int historycoin;
    /**
     * An int, unlike totalmoney, so it holds whole units only.
     */
    private int shareMoney;
    private int rate;
    private int totalcoin;
    private double totalmoney;
    /**
     * Null until set, so getCoinTask returns null rather than an empty list and callers must check
     * before iterating.
     */
    private List<CoinTaskBean> coinTask;

    public int getShareMoney() {
        return shareMoney;
    }

    public void setShareMoney(int shareMoney) {
        this.shareMoney = shareMoney;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getTotalcoin() {
        return totalcoin;
    }

    public void setTotalcoin(int totalcoin) {
        this.totalcoin = totalcoin;
    }

    public double getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(double totalmoney) {
        this.totalmoney = totalmoney;
    }

    public int getTodaycoin() {
        return todaycoin;
    }

    public void setTodaycoin(int todaycoin) {
        this.todaycoin = todaycoin;
    }

    public int getHistorycoin() {
        return historycoin;
    }

    public void setHistorycoin(int historycoin) {
        this.historycoin = historycoin;
    }

    public List<CoinTaskBean> getCoinTask() {
        return coinTask;
    }

    public void setCoinTask(List<CoinTaskBean> coinTask) {
        this.coinTask = coinTask;
    }

    /**
     * Each entry keeps coin as a String, not a number, so summing entries requires parsing each
     * one first. create_time is also kept as text.
     */
    public static class CoinTaskBean {

        private String coin;
        private String detail;
        /**
         * The underscore name is kept in getCreate_time and setCreate_time, so field-based and
         * property-based mapping both use create_time.
         */
        private String create_time;
        private String title;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
