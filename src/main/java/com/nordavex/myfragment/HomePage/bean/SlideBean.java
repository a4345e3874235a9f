package com.nordavex.myfragment.HomePage.bean;

/**
 * 轮播图 (MendFragment 的 slidelist / slist, 未使用)
 */
public class SlideBean {
}
