/* Stand-in server: the endpoints of the app's Phone area. */
package com.nordavex.stub;

class PhoneRoutes {
    static void register() {
    }
}
