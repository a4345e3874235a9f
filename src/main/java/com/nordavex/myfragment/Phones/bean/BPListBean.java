/*
 * One product row of the brand product list, filled by name from the JSON keys product_id, name,
 * pro_price, thumb_img and brand_name. The adapter hands price and thumbnail straight to a
 * TextView and the image loader, so no number formatting happens here.
 */
package com.nordavex.myfragment.Phones.bean;

/**
 * 品牌产品列表的一项. 各字段都是 String (PhoneThirdActivity 用 getString 读取).
 */
public class BPListBean {
    private String product_id;
    private String name;
    private String pro_price;
    private String thumb_img;
    private String brand_name;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPro_price() {
        return pro_price;
    }

    public void setPro_price(String pro_price) {
        this.pro_price = pro_price;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }
}
