/*
 * Holds the result of submitting a reply or a new thread. When Message is set, it carries the
 * server's messageval and messagestr, and Variables reports the tid and pid. Since no
 * @SerializedName is used, the field names themselves are the JSON keys, capitals included.
 */
package com.nordavex.myfragment.Forum.bean;

/**
 * The answer to a reply or a new thread: an optional Message, and the tid and pid made.
 */
public class NewthreadsBean2 {

    private String Version;
    private String Charset;
    private MessageEntity Message;
    private VariablesEntity Variables;

    public String getVersion() {
        return Version;
    }

    public String getCharset() {
        return Charset;
    }

    public MessageEntity getMessage() {
        return Message;
    }

    public VariablesEntity getVariables() {
        return Variables;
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

    public static class VariablesEntity {
        /**
         * The tid and pid come as strings, as in the JSON.
         */
        private String tid;
        private String pid;

        public String getTid() {
            return tid;
        }

        public String getPid() {
            return pid;
        }
    }
}
