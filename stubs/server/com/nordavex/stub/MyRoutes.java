/* Stand-in server: the endpoints of the app's My area (login, registration, passwords). */
package com.nordavex.stub;

class MyRoutes {
    static void register() {
    }
}
