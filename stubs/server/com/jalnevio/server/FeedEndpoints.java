/* Part of the chain's server stand-in: endpoints of Team feed (GetShareInfo.ashx), answering from the store. */
package com.jalnevio.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.jalnevio.server.ChainServer.fail;
import static com.jalnevio.server.ChainServer.ok;
import static com.jalnevio.server.ChainServer.table;
import static com.jalnevio.server.ChainServer.where;

/**
 * Tables: "feed_shares" (shares, logs and notices as the app sends them in shareInfo, plus "code", "fileUrlList",
 * "fabulousList", "replyList" and "collecters": the codes of the employees who collected it); GETSTORE lists "shops".
 */
class FeedEndpoints {

    static void register(ChainServer server) {
        // 列表：发布类型（空为全部）、只看收藏、分页；只列出当前员工看得到的
        server.on("GetShareInfo.ashx?GETSHARE", (r, s) -> {
            String viewer = r.get("publishCode");
            boolean collected = "true".equals(r.get("isCollect"));
            JSONArray visible = new JSONArray();
            JSONArray rows = table(s, "feed_shares");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JSONObject share = rows.getJSONObject(i);
                if ((r.get("publishType").isEmpty() || r.get("publishType").equals(share.getString("publishType")))
                        && (!collected || share.getJSONArray("collecters").contains(viewer))
                        && canSee(share, viewer, r.get("shopCode"))) {
                    visible.add(view(share, viewer));
                }
            }
            int size = Integer.parseInt(r.get("pageSize"));
            int from = (Integer.parseInt(r.get("pageCode")) - 1) * size;
            return ok(new JSONArray(visible.subList(Math.min(from, visible.size()), Math.min(from + size, visible.size()))));
        });
        // 推送打开详情时按编号取一条
        server.on("GetShareInfo.ashx?GETSHAREBYCODE", (r, s) -> {
            JSONArray found = where(s, "feed_shares", "code", r.get("shareCode"));
            return found.isEmpty() ? fail("分享不存在") : ok(view(found.getJSONObject(0), ""));
        });
        server.on("GetShareInfo.ashx?ADDSHARE", (r, s) -> {
            JSONObject share = JSON.parseObject(r.get("shareInfo"));
            JSONArray rows = table(s, "feed_shares");
            share.put("code", String.format("SH%03d", rows.size() + 1));
            JSONArray files = new JSONArray();
            for (int i = 1; !r.get("file" + i).isEmpty(); i++) {
                JSONObject file = new JSONObject(true);
                String url = "http://share.example/files/" + share.getString("code") + "/" + r.get("file" + i);
                file.put("fileUrlS", url);
                file.put("fileUrlB", url);
                file.put("fileNameS", r.get("file" + i));
                file.put("fileNameB", r.get("file" + i));
                files.add(file);
            }
            share.put("fileUrlList", files);
            share.put("fabulousList", new JSONArray());
            share.put("replyList", new JSONArray());
            share.put("collecters", new JSONArray());
            rows.add(share);
            return ok("发送成功");
        });
        // 点赞、收藏：同一人再点一次为取消
        server.on("GetShareInfo.ashx?ADDFABULOUS", (r, s) -> {
            JSONObject fabulous = JSON.parseObject(r.get("fabulousInfo"));
            JSONObject share = share(s, fabulous.getString("shareCode"));
            if (share == null) {
                return fail("分享不存在");
            }
            JSONArray list = share.getJSONArray("fabulousList");
            for (int i = 0; i < list.size(); i++) {
                if (list.getJSONObject(i).getString("fabulouserCode").equals(fabulous.getString("fabulouserCode"))) {
                    list.remove(i);
                    return ok("取消成功");
                }
            }
            list.add(fabulous);
            return ok("点赞成功");
        });
        server.on("GetShareInfo.ashx?ADDCOLLECTION", (r, s) -> {
            JSONObject collect = JSON.parseObject(r.get("collectInfo"));
            JSONObject share = share(s, collect.getString("shareCode"));
            if (share == null) {
                return fail("分享不存在");
            }
            JSONArray collecters = share.getJSONArray("collecters");
            if (collecters.remove(collect.getString("collecterCode"))) {
                return ok("取消成功");
            }
            collecters.add(collect.getString("collecterCode"));
            return ok("收藏成功");
        });
        server.on("GetShareInfo.ashx?AddReply", (r, s) -> {
            JSONObject reply = JSON.parseObject(r.get("replyInfo"));
            JSONObject share = share(s, reply.getString("shareCode"));
            if (share == null) {
                return fail("分享不存在");
            }
            share.getJSONArray("replyList").add(reply);
            return ok("回复成功");
        });
        // 可选的门店
        server.on("GetShareInfo.ashx?GETSTORE", (r, s) -> {
            JSONArray stores = new JSONArray();
            for (Object o : table(s, "shops")) {
                JSONObject store = new JSONObject(true);
                store.put("shopCode", ((JSONObject) o).getString("shopCode"));
                store.put("shopName", ((JSONObject) o).getString("shopName"));
                stores.add(store);
            }
            return ok(stores);
        });
    }

    static JSONObject share(JSONObject store, String code) {
        JSONArray found = where(store, "feed_shares", "code", code);
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    /** The publisher, everyone when sent to all shops, the shops of its range and the employees it @-mentions. */
    static boolean canSee(JSONObject share, String employee, String shopCode) {
        if (employee.equals(share.getString("publisherCode")) || share.getBooleanValue("isSendAllShop")) {
            return true;
        }
        for (Object range : list(share, "sendRange")) {
            if (shopCode.equals(((JSONObject) range).getString("rangeCode"))) {
                return true;
            }
        }
        for (Object ante : list(share, "selectEmployeeList")) {
            if (employee.equals(((JSONObject) ante).getString("selectEmployeeCode"))) {
                return true;
            }
        }
        return false;
    }

    static JSONArray list(JSONObject share, String name) {
        JSONArray list = share.getJSONArray(name);
        return list == null ? new JSONArray() : list;
    }

    /** The share as the viewer sees it: whether he liked and collected it, and the hours since it was published. */
    static JSONObject view(JSONObject share, String employee) {
        JSONObject out = new JSONObject(true);
        out.putAll(share);
        out.remove("collecters");
        boolean liked = false;
        for (Object fabulous : share.getJSONArray("fabulousList")) {
            liked |= employee.equals(((JSONObject) fabulous).getString("fabulouserCode"));
        }
        out.put("isFabulous", liked);
        out.put("isCollection", share.getJSONArray("collecters").contains(employee));
        try {
            Date published = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(share.getString("pulishTime"));
            out.put("goneTime", (System.currentTimeMillis() - published.getTime()) / 3600000L);
        } catch (ParseException e) {
            out.put("goneTime", 0);
        }
        return out;
    }
}
