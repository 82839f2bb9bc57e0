/* Part of the chain's server stand-in: endpoints of Screens nothing starts, answering from the store. */
package com.jalnevio.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.jalnevio.server.ChainServer.fail;
import static com.jalnevio.server.ChainServer.ok;
import static com.jalnevio.server.ChainServer.where;

class OrphanEndpoints {

    static void register(ChainServer server) {
        // 销售方案：店里有方案的顾客，每人一行(最近更新日期、方案数)
        server.on("GetSaleFollowArchive.ashx", (r, s) -> {
            Map<String, JSONObject> customers = new LinkedHashMap<>();
            for (Object o : where(s, "orphan_sale_plans", "shopCode", r.get("shopCode"))) {
                JSONObject plan = (JSONObject) o;
                JSONObject customer = customers.get(plan.getString("customerCode"));
                if (customer == null) {
                    customer = new JSONObject(true);
                    customer.put("code", plan.getString("customerCode"));
                    customer.put("name", plan.getString("customerName"));
                    customer.put("updatePlanTime", plan.getString("updateTime"));
                    customer.put("planCount", 0);
                    customers.put(customer.getString("code"), customer);
                }
                customer.put("planCount", customer.getIntValue("planCount") + 1);
                if (plan.getString("updateTime").compareTo(customer.getString("updatePlanTime")) > 0) {
                    customer.put("updatePlanTime", plan.getString("updateTime"));
                }
            }
            JSONObject content = new JSONObject(true);
            content.put("saleFollowArchive", new ArrayList<>(customers.values()));
            return ok(content);
        });
        // 一个顾客的方案
        server.on("GetSalePlanDetail.ashx", (r, s) -> ok(plansOf(s, r.get("shopCode"), r.get("memberCode"))));
        server.on("GetPlanDetailByPlanId.ashx", (r, s) -> {
            for (Object o : where(s, "orphan_sale_plans", "pid", r.get("planId"))) {
                if (r.get("shopCode").equals(((JSONObject) o).getString("shopCode"))) {
                    return ok(o);
                }
            }
            return fail("销售方案不存在");
        });
        server.on("GetSalePlanNameList.ashx", (r, s) -> {
            JSONArray list = new JSONArray();
            for (JSONObject plan : plansOf(s, r.get("shopCode"), r.get("memberCode"))) {
                JSONObject item = new JSONObject(true);
                item.put("pId", plan.getIntValue("pid"));
                item.put("planName", plan.getString("salePlanName"));
                list.add(item);
            }
            return ok(list);
        });
        // 销售跟进筛选：一个方案下某员工在日期之间的跟进
        server.on("GetSaleFollowFilter.ashx", (r, s) -> {
            JSONArray found = where(s, "orphan_sale_plans", "pid", r.get("planId"));
            if (found.isEmpty()) {
                return fail("销售方案不存在");
            }
            JSONObject plan = found.getJSONObject(0);
            JSONArray follows = new JSONArray();
            for (Object o : where(s, "orphan_sale_follows", "planId", r.get("planId"))) {
                JSONObject follow = (JSONObject) o;
                if (follow.getString("serviceEmployeeCode").equals(r.get("serviceEmployeecode"))
                        && between(follow.getString("serviceTime"), r.get("startTime"), r.get("endTime"))) {
                    follows.add(follow);
                }
            }
            JSONObject content = new JSONObject(true);
            content.put("SalesPlanCode", plan.getString("code"));
            content.put("SalesPlanId", plan.getIntValue("pid"));
            content.put("SalesPlanName", plan.getString("salePlanName"));
            content.put("sP_StatusCode", plan.getIntValue("sP_StatusCode"));
            content.put("salesFollowList", follows);
            return ok(content);
        });

        // 我的提成：本人在日期之间的提成明细与合计
        server.on("EmployeeRoyaltyMatter.aspx", (r, s) -> {
            JSONArray list = new JSONArray();
            int sum = 0;
            for (JSONObject row : royalties(s, r)) {
                if (row.getString("employeeCode").equals(r.get("employeeCode"))) {
                    list.add(row);
                    sum += row.getIntValue("moneyOfRoyalty");
                }
            }
            JSONObject content = new JSONObject(true);
            content.put("royaltySum", sum);
            content.put("royaltyList", list);
            return ok(content);
        });
        // 我的名次：日期之间提成合计的前十名，高的在前
        server.on("EmployeeTopTenReviews.aspx", (r, s) -> {
            Map<String, JSONObject> bars = new LinkedHashMap<>();
            for (JSONObject row : royalties(s, r)) {
                JSONObject bar = bars.computeIfAbsent(row.getString("employeeCode"), code -> {
                    JSONObject b = new JSONObject(true);
                    b.put("barTitle", row.getString("employeeName"));
                    b.put("barTitleCode", code);
                    b.put("barValue", "0");
                    return b;
                });
                bar.put("barValue", String.valueOf(bar.getIntValue("barValue") + row.getIntValue("moneyOfRoyalty")));
            }
            List<JSONObject> list = new ArrayList<>(bars.values());
            list.sort((a, b) -> b.getIntValue("barValue") - a.getIntValue("barValue"));
            JSONObject content = new JSONObject(true);
            content.put("reportList", list.subList(0, Math.min(10, list.size())));
            return ok(content);
        });
    }

    private static List<JSONObject> plansOf(JSONObject store, String shopCode, String memberCode) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : where(store, "orphan_sale_plans", "customerCode", memberCode)) {
            if (shopCode.equals(((JSONObject) o).getString("shopCode"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private static List<JSONObject> royalties(JSONObject store, ChainServer.Request r) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : where(store, "orphan_royalties", "shopCode", r.get("shopCode"))) {
            if (between(((JSONObject) o).getString("addDate"), r.get("startTime"), r.get("endTime"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private static boolean between(String time, String start, String end) {
        String day = time.substring(0, 10);
        return day.compareTo(start) >= 0 && day.compareTo(end) <= 0;
    }
}
