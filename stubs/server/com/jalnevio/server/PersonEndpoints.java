/* Part of the chain's server stand-in: endpoints of Person tab and account, answering from the store. */
package com.jalnevio.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.jalnevio.server.ChainServer.table;
import static com.jalnevio.server.ChainServer.ok;
import static com.jalnevio.server.ChainServer.where;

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
                    JSONObject shop = shop(s, (String) code);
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

    /** A shop of the common seed ("shops") or of this area's ("person_shops"). */
    static JSONObject shop(JSONObject store, String shopCode) {
        JSONArray found = where(store, "shops", "shopCode", shopCode);
        found.addAll(where(store, "person_shops", "shopCode", shopCode));
        return found.isEmpty() ? null : found.getJSONObject(0);
    }
}
