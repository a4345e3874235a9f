/* Stand-in server: the endpoints of the app's Forum area. */
package com.nordavex.stub;

class ForumRoutes {
    static void register() {
        ForumPostRoutes.register();
    }
}
