/* Part of the chain's server stand-in: endpoints of Reports and return visits, answering from the store. */
package com.jalnevio.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.jalnevio.server.ChainServer.fail;
import static com.jalnevio.server.ChainServer.ok;
import static com.jalnevio.server.ChainServer.table;
import static com.jalnevio.server.ChainServer.where;

class ReportEndpoints {

    /** 报表名 → 推送类型；订阅(MobileSendCommand)时按报表名计算结果，再以推送通知结果的ticket */
    static final Map<String, String> PUSH_TYPES = new LinkedHashMap<>();
    /** 报表名 → 计算结果(与门店服务器直接查询时的content相同) */
    static final Map<String, ChainServer.Endpoint> REPORTS = new LinkedHashMap<>();

    static final String[] SALES_TYPES = {"充值", "项目", "商品", "办次卡", "办会员卡", "套盒"};

    static void register(ChainServer server) {
        // 门店服务器(内网)上的报表：shopCode、startTime、endTime、employeeCode(空为全部)
        report(server, "DayReportService.aspx", "日报", "108",
                (r, s) -> lines(r, s, "report_days", new String[]{"现金", "cash", "卡耗", "card"}));
        report(server, "CustomerTotalService.aspx", "客流人数分析", "109",
                (r, s) -> lines(r, s, "report_traffic", new String[]{"新客人数", "newCount", "老客人数", "oldCount"}));
        report(server, "MarketClassService.aspx", "销售分类统计", "110", (r, s) -> {
            JSONArray list = new JSONArray();
            for (String type : SALES_TYPES) {
                double sum = 0;
                for (JSONObject row : rows(r, s, "report_sales")) {
                    sum += type.equals(row.getString("type")) ? row.getDoubleValue("value") : 0;
                }
                list.add(item("title", type, "value", String.valueOf(sum)));
            }
            return item("reportList", list);
        });
        report(server, "ChangeQueryService.aspx", "异动查询", "111", (r, s) -> {
            String changeType = r.get("changeTypeName");
            JSONArray list = new JSONArray();
            for (JSONObject row : rows(r, s, "report_card_changes")) {
                if (changeType.isEmpty() || "全部".equals(changeType) || changeType.equals(row.getString("changeType"))) {
                    list.add(item("memberName", row.get("memberName"), "mobile", row.get("mobile"),
                            "entityCardCode", row.get("entityCardCode"), "operatorType", row.get("operatorType"),
                            "content", row.get("content"), "operatorName", row.get("operatorName"),
                            "operatorTime", row.get("operatorTime")));
                }
            }
            return list;
        });
        // 员工产能：一天内为各员工的柱状图，多天为所选分类(销售/服务)每天的折线
        report(server, "CapacityForEmployeeService.aspx", "员工产能查询", "112", (r, s) -> {
            List<String> days = days(r);
            String type = r.get("type");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : rows(r, s, "report_capacity")) {
                if (type.isEmpty() || "全部".equals(type) || type.equals(row.getString("type"))) {
                    rows.add(row);
                }
            }
            Object result;
            if (days.size() <= 1) {
                JSONArray bars = new JSONArray();
                for (Object o : where(s, "employees", "shopCode", r.get("shopCode"))) {
                    JSONObject e = (JSONObject) o;
                    double sum = 0;
                    boolean has = false;
                    for (JSONObject row : rows) {
                        if (e.getString("code").equals(row.getString("employeeCode"))) {
                            sum += row.getDoubleValue("value");
                            has = true;
                        }
                    }
                    if (has) {
                        bars.add(item("barTitle", e.getString("name"), "barTitleCode", e.getString("code"), "barValue", String.valueOf(sum)));
                    }
                }
                result = item("reportList", bars);
            } else {
                JSONArray lines = new JSONArray();
                lines.add(line(type, days, rows, "value"));
                result = item("reportList", lines);
            }
            return item("days", days.size(), "result", result);
        });
        // 外网：预约查询，结果算好后按ticket保存，并推送给预约人(report_pushes 即推送服务发出的透传消息)
        server.on("MobileSendCommand.aspx", (r, s) -> {
            ChainServer.Endpoint report = REPORTS.get(r.get("reportName"));
            if (report == null) {
                return fail("报表不存在");
            }
            String ticket = "T" + (table(s, "report_results").size() + 1);
            table(s, "report_results").add(item("ticket", ticket, "sender", r.get("sender"),
                    "content", JSON.toJSONString(report.answer(r, s))));
            JSONObject body = item("type", PUSH_TYPES.get(r.get("reportName")), "ticketCode", ticket,
                    "data", r.get("reportName"), "message", "报表查询数据");
            table(s, "report_pushes").add(item("mobile", r.get("sender"),
                    "message", JSON.toJSONString(item("head", "pushMessage", "body", body))));
            return ok(ticket);
        });
        server.on("MobileGetResult.aspx", (r, s) -> {
            JSONArray found = where(s, "report_results", "ticket", r.get("ticket"));
            if (found.isEmpty()) {
                return "result=false;internalError=查询结果不存在;content=";
            }
            return "result=true;internalError=;content=" + found.getJSONObject(0).getString("content");
        });
        // 客户回访：按预计回访日期、预计回访人、会员、是否已回访查询，分页
        server.on("GetMemberVisitReport.ashx", (r, s) -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : where(s, "report_visits", "shopCode", r.get("shopCode"))) {
                JSONObject v = (JSONObject) o;
                String date = day(v.getString("predictVisitDate"));
                if (!v.getBooleanValue("deleteState") && date.compareTo(r.get("startTime")) >= 0
                        && date.compareTo(r.get("endTime")) <= 0
                        && (r.get("employeeCode").isEmpty() || r.get("employeeCode").equals(v.getString("visitEmployCode")))
                        && (r.get("membercode").isEmpty() || r.get("membercode").equals(v.getString("memberCode")))
                        && (r.get("isvisit").isEmpty() || r.get("isvisit").equalsIgnoreCase(v.getString("isVisit")))) {
                    list.add(v);
                }
            }
            int size = Integer.parseInt(r.get("pageSize"));
            int from = Math.min(list.size(), (Integer.parseInt(r.get("pageIndex")) - 1) * size);
            return ok(list.subList(from, Math.min(list.size(), from + size)));
        });
        // 回访处理：记录实际回访、修改下次预计回访，或删除(deleteState=true)
        server.on("PutEditReturnVisit.ashx", (r, s) -> {
            JSONObject v = null;
            for (Object o : where(s, "report_visits", "shopCode", r.get("shopCode"))) {
                if (r.get("visitCode").equals(((JSONObject) o).getString("returnVisitCode"))) {
                    v = (JSONObject) o;
                }
            }
            if (v == null || v.getBooleanValue("deleteState")) {
                return fail("回访记录不存在");
            }
            if ("true".equals(r.get("deleteState"))) {
                v.put("deleteState", true);
                return ok("删除成功");
            }
            v.put("isVisit", "true".equals(r.get("isVisit")) ? "True" : "False");
            v.put("realVisitDate", r.get("realVisitDate"));
            v.put("realVisitContent", r.get("realVisitContent"));
            v.put("realVisitEmploy", r.get("employeeName"));
            if (!r.get("employeeCode").isEmpty()) {
                v.put("realVisitEmployCode", r.get("employeeCode"));
            }
            v.put("predictVisitDate", r.get("predictVisitDate"));
            v.put("predictVisitContent", r.get("predictVisitContent"));
            if (!r.get("predictEmployeeCode").isEmpty()) {
                v.put("visitEmployCode", r.get("predictEmployeeCode"));
                v.put("predictVisitEmploy", r.get("predictEmployeeName"));
            }
            return ok("修改成功");
        });
    }

    /** 门店服务器上的报表，同时登记为可预约的报表 */
    private static void report(ChainServer server, String name, String reportName, String pushType, ChainServer.Endpoint content) {
        subscribable(reportName, pushType, content);
        server.on(name, (r, s) -> ok(content.answer(r, s)));
    }

    /** 登记一个可预约(MobileSendCommand)的报表：推送类型及其结果(其他区域的报表如"满意度明细"也由此登记) */
    static void subscribable(String reportName, String pushType, ChainServer.Endpoint content) {
        PUSH_TYPES.put(reportName, pushType);
        REPORTS.put(reportName, content);
    }

    /** 本店在所查日期内(及所查员工)的行 */
    static List<JSONObject> rows(ChainServer.Request r, JSONObject store, String name) {
        List<String> days = days(r);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : where(store, name, "shopCode", r.get("shopCode"))) {
            JSONObject row = (JSONObject) o;
            if (days.contains(row.getString("date"))
                    && (r.get("employeeCode").isEmpty() || r.get("employeeCode").equals(row.getString("employeeCode")))) {
                out.add(row);
            }
        }
        return out;
    }

    /** 所查的每一天；没有给日期时(日报)为今天及之前的7天 */
    static List<String> days(ChainServer.Request r) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String end = r.get("endTime").isEmpty() ? f.format(new Date()) : r.get("endTime");
        try {
            c.setTime(f.parse(end));
            if (r.get("startTime").isEmpty()) {
                c.add(Calendar.DAY_OF_MONTH, -7);
            } else {
                c.setTime(f.parse(r.get("startTime")));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        List<String> days = new ArrayList<>();
        while (f.format(c.getTime()).compareTo(end) <= 0) {
            days.add(f.format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** 日期时间(2024-5-3 10:30 或 2024-05-03)的日期部分，为 yyyy-MM-dd */
    static String day(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(dateTime.split(" ")[0]));
        } catch (Exception e) {
            return dateTime;
        }
    }

    /** 折线图：每对(线名, 字段)一条线，每天一个点 */
    static JSONObject lines(ChainServer.Request r, JSONObject store, String table, String[] titlesAndFields) {
        List<String> days = days(r);
        List<JSONObject> rows = rows(r, store, table);
        JSONArray lines = new JSONArray();
        for (int i = 0; i < titlesAndFields.length; i += 2) {
            lines.add(line(titlesAndFields[i], days, rows, titlesAndFields[i + 1]));
        }
        return item("reportList", lines);
    }

    static JSONObject line(String title, List<String> days, List<JSONObject> rows, String field) {
        JSONArray points = new JSONArray();
        for (String day : days) {
            double sum = 0;
            for (JSONObject row : rows) {
                sum += day.equals(row.getString("date")) ? row.getDoubleValue(field) : 0;
            }
            points.add(item("pointTitle", day, "pointValue", sum));
        }
        return item("lineTitle", title, "lineValues", points);
    }

    static JSONObject item(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }
}
