// Stand-in for Google app indexing's AppIndex, which Maven Central does not serve: indexing is
// not done; start and end record nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {

    public static final Api API = new Api();

    public static final AppIndexApi AppIndexApi = new AppIndexApi();
}
