/*
 * Payload of getTixianData, filled by Gson into nested beans: the user's account, the current coin
 * balance and a list of options, each option with its own RateBean. Field names match JSON keys
 * exactly, and absent keys leave 0, false or null.
 */
package com.pelvavia.www.model.bean;

import java.util.List;

public class TixianBean {

    private UserAccountBean userAccount;
    /**
     * An int here, separate from the RateBean that each TxSetListBean carries.
     */
    private int rate;
    private NowCoinBean nowCoin;
    private List<TxSetListBean> txSetList;

    public UserAccountBean getUserAccount() {
        return userAccount;
    }

    public int getRate() {
        return rate;
    }

    public NowCoinBean getNowCoin() {
        return nowCoin;
    }

    public List<TxSetListBean> getTxSetList() {
        return txSetList;
    }

    public static class UserAccountBean {

        private int aid;
        private String wxname;

        public int getAid() {
            return aid;
        }

        public String getWxname() {
            return wxname;
        }
    }

    public static class NowCoinBean {

        /**
         * A long, so a balance past the int range of about 2.1 billion still parses.
         */
        private long coin;
        private String money;

        public long getCoin() {
            return coin;
        }

        public String getMoney() {
            return money;
        }
    }

    public static class TxSetListBean {

        private int id;
        private int money;
        private String detail;
        private String content;
        private int type;
        /**
         * The only field with a setter, so code can mark an option after parsing; it reads false
         * when the answer omits it.
         */
        private boolean selected;
        private RateBean rate;

        public int getId() {
            return id;
        }

        public int getMoney() {
            return money;
        }

        public String getDetail() {
            return detail;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public RateBean getRate() {
            return rate;
        }

        /**
         * min, max and niat are read as sent; an option whose answer has no rate leaves this null.
         */
        public static class RateBean {

            private int min;
            private int max;
            private String niat;

            public int getMin() {
                return min;
            }

            public int getMax() {
                return max;
            }

            public String getNiat() {
                return niat;
            }
        }
    }
}
