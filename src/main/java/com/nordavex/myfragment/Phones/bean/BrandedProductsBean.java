/*
 * Outer shape of the product-list reply. Data is typed as BPDataBean, and that type's fields
 * decide how Gson reads the list and listflied keys. Absent keys leave data null and code 0.
 */
package com.nordavex.myfragment.Phones.bean;

/**
 * 品牌产品列表 (Product/prolist.json): code, msg, data (list 与 listflied).
 */
public class BrandedProductsBean {
    private int code;
    private String msg;
    private BPDataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BPDataBean getData() {
        return data;
    }

    public void setData(BPDataBean data) {
        this.data = data;
    }
}
