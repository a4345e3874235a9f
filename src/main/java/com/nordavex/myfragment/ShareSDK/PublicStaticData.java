/*
 * Holds one mutable static ShareSDK reference, null until something assigns it.
 */
package com.nordavex.myfragment.ShareSDK;

import cn.sharesdk.framework.ShareSDK;

/**
 * 保存全局共享的ShareSDK实例
 */
public class PublicStaticData {

    public static ShareSDK myShareSDK;
}
