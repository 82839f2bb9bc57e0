/* Part of the chain's server stand-in: endpoints of Screens nothing starts, answering from the store. */
package com.jalnevio.server;

class OrphanEndpoints {

    static void register(ChainServer server) {
    }
}
