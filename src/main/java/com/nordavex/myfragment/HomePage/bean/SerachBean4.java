/*
 * Models one page of phone search results: a status code and message, paging figures, and phones
 * with a numeric product id, name, brand, price and thumbnail. There are getters only.
 */
package com.nordavex.myfragment.HomePage.bean;

import java.util.List;

/**
 * 搜索结果 (Search/index.json, stype=4): 手机
 */
public class SerachBean4 {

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

        public static class ListBean {
            /**
             * product_id is an int, while the other search beans key results by a String aid, tid
             * or fid, or by a url.
             */
            private int product_id;
            private String name;
            private String brand_name;
            /**
             * price is text, unlike the int id, so parse it before sorting or comparing.
             */
            private String price;
            private String thumb_img;

            public int getProduct_id() {
                return product_id;
            }

            public String getName() {
                return name;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getPrice() {
                return price;
            }

            public String getThumb_img() {
                return thumb_img;
            }
        }
    }
}
