/*
 * Models one page of shop-goods search results: a status code and message, paging figures, and
 * products with a link, name, two prices and an image. The prices stay Strings, so any arithmetic
 * or comparison needs parsing first.
 */
package com.nordavex.myfragment.HomePage.bean;

import java.util.List;

/**
 * 搜索结果 (Search/index.json, stype=3): 商城商品
 */
public class SerachBean3 {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ListfliedBean listflied;
        private List<ListBean> list;

        public ListfliedBean getListflied() {
            return listflied;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Same lowercase, int-valued paging fields as the other search responses.
         */
        public static class ListfliedBean {
            private int nowpage;
            private int totalpages;
            private int totalrows;

            public int getNowpage() {
                return nowpage;
            }

            public int getTotalpages() {
                return totalpages;
            }

            public int getTotalrows() {
                return totalrows;
            }
        }

        /**
         * The field names keep underscores, e.g. market_price and shop_price, and the getters
         * mirror them as getMarket_price and getShop_price. Products have no id field, only a url.
         */
        public static class ListBean {
            private String url;
            private String name;
            private String market_price;
            private String shop_price;
            private String source_img;

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getSource_img() {
                return source_img;
            }
        }
    }
}
