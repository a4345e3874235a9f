/*
 * Holds one product entry with its id, name, thumbnail image and price, all as Strings. The price
 * is kept as text, so formatting or arithmetic needs parsing by the caller, and every field is
 * null until its setter runs.
 */
package com.nordavex.myfragment.Phones.bean;

public class RecommendBean {
    private String product_id;
    private String product_name;
    private String thumb_img;
    private String price;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public String getPrice() {
        return price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
