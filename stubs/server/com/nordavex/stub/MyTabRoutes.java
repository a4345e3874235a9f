/* Stand-in server: the endpoints of the app's My tab (profile, collections, settings). */
package com.nordavex.stub;

class MyTabRoutes {
    static void register() {
    }
}
