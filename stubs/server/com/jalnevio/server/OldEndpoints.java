/* Part of the chain's server stand-in: endpoints of The older version's ApiClient, answering from the store. */
package com.jalnevio.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import static com.jalnevio.server.ChainServer.fail;
import static com.jalnevio.server.ChainServer.ok;
import static com.jalnevio.server.ChainServer.table;
import static com.jalnevio.server.ChainServer.where;

class OldEndpoints {

    private static final Random RANDOM = new Random();

    static void register(ChainServer server) {
        // 验证码：发到手机上的码记在 old_captchas（最新的有效）
        server.on("GetNewCaptcha.aspx", (r, s) -> {
            if (r.get("mobile").length() != 11) {
                return fail("手机号不正确");
            }
            JSONObject row = new JSONObject(true);
            row.put("mobile", r.get("mobile"));
            row.put("captcha", String.valueOf(100000 + RANDOM.nextInt(900000)));
            table(s, "old_captchas").add(row);
            return ok("验证码已发送");
        });
        // 注册：验证码对、手机号未注册过时记入 old_registrations
        server.on("NewManagerAppCodeRegister.aspx", (r, s) -> {
            if (!captchaMatches(s, r.get("memberPhone"), r.get("captcha"))) {
                return fail("验证码错误");
            }
            if (Endpoints.employee(s, r.get("memberPhone")) != null
                    || !where(s, "old_registrations", "memberPhone", r.get("memberPhone")).isEmpty()) {
                return fail("该手机号已注册");
            }
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"memberPhone", "password", "shopCode", "clientId"}) {
                row.put(key, r.get(key));
            }
            table(s, "old_registrations").add(row);
            return ok("注册成功");
        });
        // 找回密码：验证码对时改掉该手机号员工的密码
        server.on("ManagerRetrievePassword.aspx", (r, s) -> {
            if (!captchaMatches(s, r.get("mobile"), r.get("captcha"))) {
                return fail("验证码错误");
            }
            JSONObject employee = Endpoints.employee(s, r.get("mobile"));
            if (employee == null) {
                return fail("该手机号未注册");
            }
            employee.put("password", r.get("password"));
            return ok("修改成功");
        });
        // 旧版同步：本店员工
        server.on("GetAllEmployeeInfo.aspx", (r, s) -> {
            JSONArray list = new JSONArray();
            JSONArray all = table(s, "employees");
            for (int i = 0; i < all.size(); i++) {
                JSONObject e = all.getJSONObject(i);
                if (e.getString("shopCode").equals(r.get("shopCode"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", String.valueOf(i + 1));
                    item.put("code", e.getString("code"));
                    item.put("name", e.getString("name"));
                    item.put("jobName", e.getString("jobName"));
                    item.put("phone", e.getString("phone"));
                    item.put("lastModifiedTicket", "0");
                    list.add(item);
                }
            }
            JSONObject content = new JSONObject(true);
            content.put("employelist", list);
            return ok(content);
        });
        // 推送送达
        server.on("UpdateMessageSendState.aspx", (r, s) -> {
            JSONObject row = new JSONObject(true);
            row.put("code", r.get("code"));
            table(s, "old_delivered_pushes").add(row);
            return ok("");
        });
        // 旧版工作检查(g01-g09)与实时工作检查(g10-g14)：按天按标题汇总、按天按标题列出
        server.on("SelectWordDistributionByTitle.aspx", (r, s) -> byTitle(r, s, 1, 9));
        server.on("SelectRealTimeByTitle.aspx", (r, s) -> byTitle(r, s, 10, 14));
        server.on("SelectWorkDistribution.aspx", (r, s) -> distributions(r, s, 1, 9));
        server.on("SelectEmployWorkDistribution.aspx", (r, s) -> distributions(r, s, 10, 14));
    }

    private static boolean captchaMatches(JSONObject store, String mobile, String captcha) {
        JSONArray sent = where(store, "old_captchas", "mobile", mobile);
        return !sent.isEmpty() && sent.getJSONObject(sent.size() - 1).getString("captcha").equals(captcha);
    }

    /** 本店标题编号在 [from,to] 内的工单 */
    private static boolean inRange(JSONObject row, ChainServer.Request r, int from, int to) {
        int number = Integer.parseInt(row.getString("title").substring(1));
        return row.getString("shopCode").equals(r.get("shopCode")) && number >= from && number <= to;
    }

    private static boolean handled(JSONObject row) {
        return "true".equalsIgnoreCase(row.getString("isHandle"));
    }

    /** 每天一行：各标题的待处理数(gNN)/总数(zNN)，zg/zz 为全部；没给日期时为所有日期，最新的在前 */
    private static Object byTitle(ChainServer.Request r, JSONObject s, int from, int to) {
        Map<String, JSONObject> days = new TreeMap<>((a, b) -> b.compareTo(a));
        for (Object o : table(s, "old_work_distributions")) {
            JSONObject row = (JSONObject) o;
            String date = row.getString("sendDate").substring(0, 10);
            if (!inRange(row, r, from, to)
                    || (!r.get("startTime").isEmpty() && date.compareTo(r.get("startTime")) < 0)
                    || (!r.get("endTime").isEmpty() && date.compareTo(r.get("endTime")) > 0)
                    || (!r.get("employeeMobile").isEmpty() && !r.get("employeeMobile").equals(row.getString("mobile")))) {
                continue;
            }
            JSONObject day = days.get(date);
            if (day == null) {
                day = new JSONObject(true);
                day.put("date", date);
                for (int n = from; n <= to; n++) {
                    day.put(String.format("g%02d", n), 0);
                    day.put(String.format("z%02d", n), 0);
                }
                day.put("zg", 0);
                day.put("zz", 0);
                days.put(date, day);
            }
            String title = row.getString("title").substring(1);
            int pending = handled(row) ? 0 : 1;
            day.put("g" + title, day.getIntValue("g" + title) + pending);
            day.put("z" + title, day.getIntValue("z" + title) + 1);
            day.put("zg", day.getIntValue("zg") + pending);
            day.put("zz", day.getIntValue("zz") + 1);
        }
        return ok(new JSONArray(new java.util.ArrayList<Object>(days.values())));
    }

    /** 所查日期、标题、是否处理(全部/是/否)、处理结果(全部或结果)、员工手机号的工单 */
    private static Object distributions(ChainServer.Request r, JSONObject s, int from, int to) {
        JSONArray list = new JSONArray();
        String isFinsh = r.get("isFinsh");
        for (Object o : table(s, "old_work_distributions")) {
            JSONObject row = (JSONObject) o;
            String date = row.getString("sendDate").substring(0, 10);
            if (inRange(row, r, from, to)
                    && date.compareTo(r.get("sendStartDate")) >= 0 && date.compareTo(r.get("sendEndDate")) <= 0
                    && (r.get("messageTitile").isEmpty() || r.get("messageTitile").equals(row.getString("title")))
                    && (isFinsh.isEmpty() || "全部".equals(isFinsh) || ("是".equals(isFinsh) || "true".equalsIgnoreCase(isFinsh)) == handled(row))
                    && (r.get("result").isEmpty() || "全部".equals(r.get("result")) || r.get("result").equals(row.getString("result")))
                    && (r.get("employCode").isEmpty() || r.get("employCode").equals(row.getString("mobile")))) {
                list.add(row);
            }
        }
        return ok(list);
    }
}
