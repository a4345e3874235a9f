/* Stand-in server: the endpoints of the app's Home area. */
package com.nordavex.stub;

class HomeRoutes {
    static void register() {
    }
}
