// Stand-in for Google app indexing's AppIndexApi, which Maven Central does not serve: reports
// the start and end of a viewed page; here they do nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndexApi {

    public void start(GoogleApiClient client, Action action) {
    }

    public void end(GoogleApiClient client, Action action) {
    }
}
