package com.nordavex.myfragment.CySdk;

/**
 * 畅言评论列表的适配器类型: 帖子页只声明了这个字段 (Cadapter), 从未创建或使用它.
 */
public class CommentAdapter {
}
