/* Part of the chain's server stand-in: endpoints of Person tab and account, answering from the store. */
package com.jalnevio.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.jalnevio.server.ChainServer.table;
import static com.jalnevio.server.ChainServer.ok;

class PersonEndpoints {

    static void register(ChainServer server) {
        // 切换店面：所问门店所在系列的各门店（code=门店代码，name=门店名）
        server.on("Series.aspx", (r, s) -> {
            JSONArray list = new JSONArray();
            for (Object o : table(s, "person_series")) {
                JSONArray codes = ((JSONObject) o).getJSONArray("shopCodes");
                if (!codes.contains(r.get("shopcode"))) {
                    continue;
                }
                for (Object code : codes) {
                    JSONObject shop = Endpoints.shop(s, (String) code);
                    if (shop != null) {
                        JSONObject item = new JSONObject(true);
                        item.put("code", shop.getString("shopCode"));
                        item.put("name", shop.getString("shopName"));
                        list.add(item);
                    }
                }
            }
            return ok(list);
        });
    }
}
