/* Part of the chain's server stand-in: endpoints of Team feed (GetShareInfo.ashx), answering from the store. */
package com.jalnevio.server;

class FeedEndpoints {

    static void register(ChainServer server) {
    }
}
