/* Part of the chain's server stand-in: endpoints of Messages and work checks, answering from the store. */
package com.jalnevio.server;

class WorkEndpoints {

    static void register(ChainServer server) {
    }
}
