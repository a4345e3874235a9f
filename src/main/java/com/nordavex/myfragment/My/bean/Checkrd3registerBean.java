package com.nordavex.myfragment.My.bean;

/**
 * 三方注册的返回, 与登录相同: data 带 _auth, uid, username
 */
public class Checkrd3registerBean extends EntryBean {
}
