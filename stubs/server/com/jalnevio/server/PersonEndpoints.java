/* Part of the chain's server stand-in: endpoints of Person tab and account, answering from the store. */
package com.jalnevio.server;

class PersonEndpoints {

    static void register(ChainServer server) {
    }
}
