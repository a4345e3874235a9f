package com.nordavex.myfragment.My.bean;

/**
 * 手机号注册的返回, 与登录相同: data 带 _auth, uid, username
 */
public class RegisterBean extends EntryBean {
}
