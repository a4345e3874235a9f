// Stand-in for Google app indexing's Action, which Maven Central does not serve: a user action on
// a Thing, built and handed to AppIndexApi.
package com.google.android.gms.appindexing;

public class Action {

    public static final String TYPE_VIEW = "ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "CompletedActionStatus";

    public static class Builder {

        public Builder(String type) {
        }

        public Builder setObject(Thing object) {
            return this;
        }

        public Builder setActionStatus(String status) {
            return this;
        }

        public Action build() {
            return new Action();
        }
    }
}
