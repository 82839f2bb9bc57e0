/* Part of the chain's server stand-in: endpoints of Messages and work checks, answering from the store. */
package com.jalnevio.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.jalnevio.server.ChainServer.fail;
import static com.jalnevio.server.ChainServer.ok;
import static com.jalnevio.server.ChainServer.where;

class WorkEndpoints {

    static void register(ChainServer server) {
        // 即时信息：门店、手机号、信息类型，ticket 之后修改过的
        server.on("GetMessageByLastModifiedTicket.ashx", (r, s) -> {
            JSONArray rows = new JSONArray();
            for (Object o : where(s, "work_messages", "shopCode", r.get("shopCode"))) {
                JSONObject row = (JSONObject) o;
                if (row.getString("mobile").equals(r.get("mobile")) && row.getString("type").equals(r.get("consumptionType"))) {
                    rows.add(row);
                }
            }
            return changedSince(rows, r.get("lastmodifiedticket"));
        });
        // 工作分配信息与即时信息（工作检查），门店的，ticket 之后修改过的
        server.on("GetManagerWorkCheck.ashx", (r, s) ->
                changedSince(where(s, "work_checks", "shopCode", r.get("shopcode")), r.get("lastmodifiedticket")));
        server.on("GetTaskingDistributionHandlerEventRemind.ashx", (r, s) -> {
            for (Object o : where(s, "work_event_reminds", "messageCode", r.get("messageCode"))) {
                if (((JSONObject) o).getString("shopCode").equals(r.get("shopcode"))) {
                    return ok(o);
                }
            }
            return fail("没有事件提醒");
        });
        server.on("GetWorkHandleResult.ashx", (r, s) -> {
            JSONArray list = new JSONArray();
            for (Object o : where(s, "work_handle_results", "shopCode", r.get("shopCode"))) {
                JSONObject item = new JSONObject(true);
                item.put("code", ((JSONObject) o).getString("code"));
                item.put("name", ((JSONObject) o).getString("name"));
                list.add(item);
            }
            return ok(list);
        });
    }

    /** The rows modified after the ticket, and the new ticket (the latest "modified" among the rows). */
    private static JSONObject changedSince(JSONArray rows, String ticket) {
        long since = ticket.isEmpty() ? 0 : Long.parseLong(ticket);
        long last = since;
        JSONArray list = new JSONArray();
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            long modified = row.getLongValue("modified");
            if (modified > since) {
                list.add(row);
                last = Math.max(last, modified);
            }
        }
        JSONObject content = new JSONObject(true);
        content.put("messageinfoList", list);
        content.put("lastModifiedTicket", String.valueOf(last));
        return ok(content);
    }
}
