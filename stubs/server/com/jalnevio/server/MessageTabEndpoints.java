/* Part of the chain's server stand-in: endpoints of Message tab (consultation, surveys, complaints) and push, answering from the store. */
package com.jalnevio.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.jalnevio.server.ChainServer.fail;
import static com.jalnevio.server.ChainServer.ok;
import static com.jalnevio.server.ChainServer.table;
import static com.jalnevio.server.ChainServer.where;

class MessageTabEndpoints {

    static void register(ChainServer server) {
        // 在线咨询：会员发给本店接收人的未读消息，按会员归并
        server.on("GetConsulationNoRead.aspx", (r, s) -> {
            Map<String, JSONObject> byMember = new LinkedHashMap<>();
            for (Object o : where(s, "msg_consultations", "shopCode", r.get("shopCode"))) {
                JSONObject c = (JSONObject) o;
                if (!"咨询者".equals(c.getString("senderName")) || c.getBooleanValue("isRead")
                        || !r.get("receiveMobile").equals(c.getString("receiveMobile"))) {
                    continue;
                }
                JSONObject item = byMember.get(c.getString("sender"));
                if (item == null) {
                    item = new JSONObject(true);
                    item.put("memberName", c.getString("senderPersonName"));
                    item.put("memberMoible", c.getString("sender"));
                    item.put("number", "0");
                    byMember.put(c.getString("sender"), item);
                }
                item.put("number", String.valueOf(item.getIntValue("number") + 1));
            }
            return ok(new ArrayList<>(byMember.values()));
        });
        // 会话记录：本店与该会员的消息，从新到旧分页（id不为-1时只算该id及以前的），每页按时间先后
        server.on("SelectConsultationByMobile.aspx", (r, s) -> {
            int anchor = r.get("id").isEmpty() ? -1 : Integer.parseInt(r.get("id"));
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : where(s, "msg_consultations", "shopCode", r.get("shopCode"))) {
                JSONObject c = (JSONObject) o;
                if (r.get("mobile").equals(c.getString("memberMobile")) && (anchor < 0 || c.getIntValue("id") <= anchor)) {
                    rows.add(c);
                }
            }
            JSONObject content = new JSONObject(true);
            content.put("consultationList", page(rows, r.get("pageCode"), r.get("pageSize"), "id"));
            return ok(content);
        });
        server.on("UpdateConsulationReadState.aspx", (r, s) -> {
            for (Object o : where(s, "msg_consultations", "shopCode", r.get("shopCode"))) {
                JSONObject c = (JSONObject) o;
                if (r.get("senderMobile").equals(c.getString("sender")) && r.get("receiveMobile").equals(c.getString("receiveMobile"))) {
                    c.put("isRead", true);
                }
            }
            return ok("1");
        });
        server.on("SendMemberAsk.aspx", (r, s) -> {
            JSONObject employee = Endpoints.employee(s, r.get("employeeMobile"));
            if (employee == null || r.get("replyContent").isEmpty()) {
                return fail("回复失败");
            }
            JSONArray rows = table(s, "msg_consultations");
            int id = 0;
            for (Object o : rows) {
                id = Math.max(id, ((JSONObject) o).getIntValue("id"));
            }
            JSONObject c = new JSONObject(true);
            c.put("id", id + 1);
            c.put("shopCode", r.get("targetShop"));
            c.put("memberMobile", r.get("targetMobile"));
            c.put("sender", r.get("employeeMobile"));
            c.put("senderName", "回复者");
            c.put("senderPersonName", employee.getString("name"));
            c.put("receiveMobile", r.get("targetMobile"));
            c.put("content", r.get("replyContent"));
            c.put("addDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            c.put("isRead", false);
            rows.add(c);
            JSONObject content = new JSONObject(true);
            content.put("id", String.valueOf(id + 1));
            return ok(content);
        });
        // 满意度收集：日期内（可按员工）每个员工的各档满意度占比
        server.on("SatisfactionCollect.aspx", (r, s) -> {
            Map<String, List<JSONObject>> byEmployee = new LinkedHashMap<>();
            for (Object o : where(s, "msg_satisfaction", "shopCode", r.get("shopCode"))) {
                JSONObject v = (JSONObject) o;
                String day = v.getString("addDate").substring(0, 10);
                if (day.compareTo(r.get("startDate")) < 0 || day.compareTo(r.get("endDate")) > 0
                        || !r.get("employCode").isEmpty() && !r.get("employCode").equals(v.getString("employeeCode"))) {
                    continue;
                }
                byEmployee.computeIfAbsent(v.getString("employeeName"), k -> new ArrayList<>()).add(v);
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, List<JSONObject>> e : byEmployee.entrySet()) {
                JSONObject item = new JSONObject(true);
                item.put("name", e.getKey());
                item.put("num", String.valueOf(e.getValue().size()));
                item.put("noverygood", percent(e.getValue(), "10"));
                item.put("nogood", percent(e.getValue(), "20"));
                item.put("ok", percent(e.getValue(), "30"));
                item.put("good", percent(e.getValue(), "40"));
                item.put("verygood", percent(e.getValue(), "50"));
                list.add(item);
            }
            JSONObject content = new JSONObject(true);
            content.put("satishashList", list);
            return ok(content);
        });
        // 满意度明细：由报表的预约查询(MobileSendCommand，推送113)算出，按日期和所选满意度(parameter里的satisfaction，空为全部)
        ReportEndpoints.subscribable("满意度明细", "113", (r, s) -> {
            Matcher m = Pattern.compile("satisfaction=(\\d*)").matcher(r.get("parameter"));
            String satisfact = m.find() ? m.group(1) : "";
            JSONArray list = new JSONArray();
            for (Object o : where(s, "msg_satisfaction", "shopCode", r.get("shopCode"))) {
                JSONObject v = (JSONObject) o;
                String day = v.getString("addDate").substring(0, 10);
                if (day.compareTo(r.get("startTime")) >= 0 && day.compareTo(r.get("endTime")) <= 0
                        && (satisfact.isEmpty() || satisfact.equals(v.getString("satisfact")))) {
                    JSONObject item = new JSONObject(true);
                    for (String field : new String[]{"employeeName", "satisfact", "addDate", "consumpName", "memberName", "content"}) {
                        item.put(field, v.getString(field));
                    }
                    list.add(item);
                }
            }
            return list;
        });
        // 投诉建议：从新到旧分页，每页按时间先后
        server.on("GetConplain.aspx", (r, s) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : where(s, "msg_complaints", "shopCode", r.get("shopCode"))) {
                rows.add((JSONObject) o);
            }
            JSONObject content = new JSONObject(true);
            content.put("conplainlist", page(rows, r.get("pagecode"), r.get("pagesize"), "dateTime"));
            return ok(content);
        });
    }

    /** The page (1 = newest) of the rows ordered by the field, the page itself from old to new. */
    private static List<JSONObject> page(List<JSONObject> rows, String pageCode, String pageSize, String field) {
        rows.sort((a, b) -> "id".equals(field) ? b.getIntValue(field) - a.getIntValue(field) : b.getString(field).compareTo(a.getString(field)));
        int size = Integer.parseInt(pageSize);
        int from = Math.min(rows.size(), (Integer.parseInt(pageCode) - 1) * size);
        List<JSONObject> page = new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
        Collections.reverse(page);
        return page;
    }

    private static String percent(List<JSONObject> votes, String satisfact) {
        int n = 0;
        for (JSONObject v : votes) {
            if (satisfact.equals(v.getString("satisfact"))) {
                n++;
            }
        }
        return new BigDecimal(n * 100.0 / votes.size()).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString() + "%";
    }
}
