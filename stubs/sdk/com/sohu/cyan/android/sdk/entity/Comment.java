// Stand-in for Sohu Cyan's Comment, which no registry serves: one comment and its author.
package com.sohu.cyan.android.sdk.entity;

public class Comment {

    public long comment_id;
    public Passport passport;
    public long create_time;
    public String content;

    public static class Passport {
        public String nickname;
    }
}
