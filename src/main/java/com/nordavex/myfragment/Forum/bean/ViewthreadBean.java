/*
 * Parses a thread page. A non-null Message marks a notice or error. Otherwise Variables holds the
 * viewer's avatar, the post and reply permissions, the thread header and the posts of the page.
 * Each post has its pid, author, authorid, dateline, message text, number and image list.
 * ProfileBean also uses MessageEntity. Top-level keys are matched through @SerializedName and
 * nested keys by their exact field names.
 */
package com.nordavex.myfragment.Forum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子内容及回复 (module=viewthread); 有 Message 时为提示或错误
 */
public class ViewthreadBean {
    @SerializedName("Version")
    private String version;
    @SerializedName("Charset")
    private String charset;
    /**
     * Check this first: per the class note, a present Message means a notice or error rather than
     * thread content.
     */
    @SerializedName("Message")
    private MessageEntity message;
    @SerializedName("Variables")
    private VariablesBean variables;

    public String getVersion() {
        return version;
    }

    public String getCharset() {
        return charset;
    }

    public MessageEntity getMessage() {
        return message;
    }

    public VariablesBean getVariables() {
        return variables;
    }

    public static class MessageEntity {
        private String messageval;
        private String messagestr;

        public String getMessageval() {
            return messageval;
        }

        public String getMessagestr() {
            return messagestr;
        }
    }

    public static class VariablesBean {
        private String member_avatar;
        private AllowpermBean allowperm;
        private ThreadBean thread;
        private List<PostlistBean> postlist;

        public String getMember_avatar() {
            return member_avatar;
        }

        public AllowpermBean getAllowperm() {
            return allowperm;
        }

        public ThreadBean getThread() {
            return thread;
        }

        public List<PostlistBean> getPostlist() {
            return postlist;
        }

        public static class AllowpermBean {
            /**
             * allowpost and allowreply are raw strings, not booleans, so compare their text or
             * parse them.
             */
            private String allowpost;
            private String allowreply;
            private String uploadhash;

            public String getAllowpost() {
                return allowpost;
            }

            public String getAllowreply() {
                return allowreply;
            }

            public String getUploadhash() {
                return uploadhash;
            }
        }

        /**
         * dateline 为秒数; attachment: 0 无附件 (正文内 [attach]), 2 图片 (imagelist)
         */
        public static class ThreadBean {
            private String tid;
            private String fid;
            private String author;
            private String authorid;
            private String subject;
            private String views;
            private String replies;
            private String dateline;
            /**
             * With "2", the images come in each PostlistBean's imagelist; with "0", they appear as
             * [attach] markers inside each post's message text.
             */
            private String attachment;
            private String pushedaid;

            public String getTid() {
                return tid;
            }

            public String getFid() {
                return fid;
            }

            public String getAuthor() {
                return author;
            }

            public String getAuthorid() {
                return authorid;
            }

            public String getSubject() {
                return subject;
            }

            public String getViews() {
                return views;
            }

            public String getReplies() {
                return replies;
            }

            public String getDateline() {
                return dateline;
            }

            public String getAttachment() {
                return attachment;
            }

            public String getPushedaid() {
                return pushedaid;
            }
        }

        public static class PostlistBean {
            private String pid;
            private String author;
            private String authorid;
            private String dateline;
            /**
             * The post body as the server sent it, so any [attach] markers are left for the caller
             * to handle.
             */
            private String message;
            /**
             * Kept as a string, so parse it before sorting posts by it.
             */
            private String number;
            /** 没有图片的帖子可能不带 imagelist: 空表 */
            private List<String> imagelist = new ArrayList<>();

            public String getPid() {
                return pid;
            }

            public String getAuthor() {
                return author;
            }

            public String getAuthorid() {
                return authorid;
            }

            public String getDateline() {
                return dateline;
            }

            public String getMessage() {
                return message;
            }

            public String getNumber() {
                return number;
            }

            /**
             * Returns the field itself, not a copy, so a caller's changes are visible to everyone
             * holding this post. The empty default comes from the field initializer, which runs in
             * the implicit no-arg constructor that Gson calls, so a post whose JSON has no
             * imagelist key still yields a list.
             */
            public List<String> getImagelist() {
                return imagelist;
            }
        }
    }
}
