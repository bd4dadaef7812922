// Stand-in for Google Play services' Api: names a service a GoogleApiClient is built with.
package com.google.android.gms.common.api;

/**
 * A service token. The only one is LocationServices' API, which the client accepts without
 * further use.
 */
public final class Api {
}
