/* Part of the chain's server stand-in: endpoints of Function and Manager tabs, answering from the store. */
package com.jalnevio.server;

class FunctionEndpoints {

    static void register(ChainServer server) {
    }
}
