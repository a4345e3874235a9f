// Stand-in for Google Play services' Api, which Maven Central does not serve: names an API a
// GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {
}
