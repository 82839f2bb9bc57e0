/* Part of the chain's server stand-in: endpoints of Reports and return visits, answering from the store. */
package com.jalnevio.server;

class ReportEndpoints {

    static void register(ChainServer server) {
    }
}
