/*
 * When the check refuses posting, Message carries messageval and messagestr. Otherwise Variables
 * carries the member uid, the formhash, the upload hash under allowperm and the thread-type rule
 * under threadtypes. No field has @SerializedName, so under Gson's default naming the capitalised
 * names Version, Charset, Message and Variables must equal the JSON keys exactly.
 */
package com.nordavex.myfragment.Forum.bean;

/**
 * The new-thread check (submodule=checkpost): formhash, upload hash, cookies and the forum's
 * thread type rule, or a Message when posting is not allowed.
 */
public class NewthreadBean {

    /**
     * The field name doubles as the JSON key, so renaming it to lowercase stops it from being
     * filled.
     */
    private String Version;
    private String Charset;
    /**
     * Check this before relying on Variables, because per the class note a present Message means
     * posting is not allowed.
     */
    private MessageBean Message;
    private VariablesBean Variables;

    public String getVersion() {
        return Version;
    }

    public String getCharset() {
        return Charset;
    }

    public MessageBean getMessage() {
        return Message;
    }

    public VariablesBean getVariables() {
        return Variables;
    }

    public static class MessageBean {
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
        private String cookiepre;
        private String saltkey;
        private String member_uid;
        private String formhash;
        private String tid;
        private String pid;
        /**
         * Declared as GcookieBean, so the parser builds it from a JSON object; getGcookie hands it
         * back as whatever type the caller's assignment asks for.
         */
        private GcookieBean gcookie;
        private AllowpermBean allowperm;
        private ThreadtypesBean threadtypes;

        public String getCookiepre() {
            return cookiepre;
        }

        public String getSaltkey() {
            return saltkey;
        }

        public String getMember_uid() {
            return member_uid;
        }

        public String getFormhash() {
            return formhash;
        }

        public String getTid() {
            return tid;
        }

        public String getPid() {
            return pid;
        }

        /** Callers take it as a GcookieBean, or as a String (which fails at run time). */
        @SuppressWarnings("unchecked")
        public <T> T getGcookie() {
            // The cast is unchecked, so a wrong target type surfaces as a ClassCastException at
            // the caller's assignment, not inside this method.
            return (T) gcookie;
        }

        public AllowpermBean getAllowperm() {
            return allowperm;
        }

        public ThreadtypesBean getThreadtypes() {
            return threadtypes;
        }

        /**
         * Field names copy the cookie keys letter for letter, so a value lands only when its JSON
         * key is spelled exactly the same.
         */
        public static class GcookieBean {
            private String IINd_fd2a_connect_is_bind;
            private String IINd_fd2a_lastact;
            private String IINd_fd2a_lastvisit;
            private String IINd_fd2a_lip;
            private String IINd_fd2a_mobile;
            private String IINd_fd2a_saltkey;
            private String IINd_fd2a_security_cookiereport;
            private String cookiepre;
            private String IINd_fd2a_sid;
            private String IINd_fd2a_st_t;

            public String getIINd_fd2a_connect_is_bind() {
                return IINd_fd2a_connect_is_bind;
            }

            public String getIINd_fd2a_lastact() {
                return IINd_fd2a_lastact;
            }

            public String getIINd_fd2a_lastvisit() {
                return IINd_fd2a_lastvisit;
            }

            public String getIINd_fd2a_lip() {
                return IINd_fd2a_lip;
            }

            public String getIINd_fd2a_mobile() {
                return IINd_fd2a_mobile;
            }

            public String getIINd_fd2a_saltkey() {
                return IINd_fd2a_saltkey;
            }

            public String getIINd_fd2a_security_cookiereport() {
                return IINd_fd2a_security_cookiereport;
            }

            public String getCookiepre() {
                return cookiepre;
            }

            public String getIINd_fd2a_sid() {
                return IINd_fd2a_sid;
            }

            public String getIINd_fd2a_st_t() {
                return IINd_fd2a_st_t;
            }
        }

        public static class AllowpermBean {
            /**
             * Its name matches the uploadhash parameter that FileUpload.post sends as the hash
             * form field.
             */
            private String uploadhash;

            public String getUploadhash() {
                return uploadhash;
            }
        }

        public static class ThreadtypesBean {
            /**
             * Kept as the raw string the server sends, so parse it before treating it as a flag.
             */
            private String required;

            public String getRequired() {
                return required;
            }
        }
    }
}
