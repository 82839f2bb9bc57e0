/* Part of the chain's server stand-in: endpoints of Message tab (consultation, surveys, complaints) and push, answering from the store. */
package com.jalnevio.server;

class MessageTabEndpoints {

    static void register(ChainServer server) {
    }
}
