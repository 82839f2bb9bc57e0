/* Part of the chain's server stand-in: endpoints of The older version's ApiClient, answering from the store. */
package com.jalnevio.server;

class OldEndpoints {

    static void register(ChainServer server) {
    }
}
