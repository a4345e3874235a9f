/* Stand-in server: the endpoints of the app's My area. */
package com.nordavex.stub;

class MyRoutes {
    static void register() {
    }
}
