/* Part of the chain's server stand-in: the endpoints, each answering from the store in the shape the app parses. */
package com.jalnevio.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.jalnevio.server.ChainServer.fail;
import static com.jalnevio.server.ChainServer.ok;
import static com.jalnevio.server.ChainServer.table;
import static com.jalnevio.server.ChainServer.where;

class Endpoints {

    static void register(ChainServer server) {
        // 登录与同步
        server.on("ManagerLogin.aspx", (r, s) -> {
            JSONObject employee = employee(s, r.get("moblie"));
            if (employee == null || !employee.getString("password").equals(r.get("password"))) {
                return fail("手机号或密码错误");
            }
            JSONObject login = new JSONObject(true);
            login.put("registerShopCode", employee.getString("shopCode"));
            login.put("password", employee.getString("password"));
            login.put("clientId", employee.getString("clientId"));
            login.put("moblie", employee.getString("phone"));
            JSONObject oem = new JSONObject(true);
            oem.put("isOEM", false);
            JSONObject content = new JSONObject(true);
            content.put("appLoginInfo", login);
            content.put("oemShopInfo", oem);
            return ok(content);
        });
        server.on("GetIp.aspx", (r, s) -> {
            JSONObject shop = shop(s, r.get("shopCode"));
            if (shop == null) {
                return fail("门店不存在");
            }
            JSONObject content = new JSONObject(true);
            content.put("ip", shop.getString("ip"));
            content.put("isUser", "True");
            return ok(content);
        });
        server.on("AllEmployee.aspx", (r, s) -> {
            JSONArray list = new JSONArray();
            for (Object o : where(s, "employees", "shopCode", r.get("shopCode"))) {
                JSONObject e = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("code", e.getString("code"));
                item.put("name", e.getString("name"));
                item.put("jobName", e.getString("jobName"));
                item.put("phone", e.getString("phone"));
                list.add(item);
            }
            JSONObject content = new JSONObject(true);
            content.put("employelist", list);
            return ok(content);
        });
        server.on("GetMobilePurview.aspx", (r, s) -> {
            JSONObject employee = employee(s, r.get("mobile"));
            if (employee == null) {
                return fail("员工不存在");
            }
            JSONArray list = new JSONArray();
            for (Object code : employee.getJSONArray("purview")) {
                JSONObject item = new JSONObject(true);
                item.put("code", String.valueOf(code));
                list.add(item);
            }
            JSONObject content = new JSONObject(true);
            content.put("purviewcontent", list);
            return ok(content);
        });
        server.on("GetMemberInfoByZjm.aspx", (r, s) -> {
            JSONObject content = new JSONObject(true);
            content.put("memberList", table(s, "members"));
            return ok(content);
        });
        server.on("GetShopInfo.aspx", (r, s) -> {
            JSONObject shop = shop(s, r.get("shopCode"));
            return shop == null ? fail("门店不存在") : ok(shop);
        });
        server.on("GetEmployeeByMobile.aspx", (r, s) -> {
            JSONObject employee = employee(s, r.get("mobile"));
            JSONObject shop = shop(s, r.get("shopCode"));
            if (employee == null || shop == null) {
                return fail("员工不存在");
            }
            JSONObject content = new JSONObject(true);
            content.put("employeeName", employee.getString("name"));
            content.put("shopName", shop.getString("shopName"));
            return ok(content);
        });
        server.on("ServerUpdate.aspx", (r, s) -> {
            JSONObject latest = s.getJSONObject("version");
            int asked = Integer.parseInt(r.get("versioncode").isEmpty() ? "0" : r.get("versioncode"));
            if (latest == null || latest.getIntValue("versionCode") <= asked) {
                return fail("已是最新版本");
            }
            return ok(latest);
        });
        server.on("UpdatePassword.aspx", (r, s) -> {
            JSONObject employee = employee(s, r.get("mobile"));
            if (employee == null || !employee.getString("password").equals(r.get("oldPassword"))) {
                return fail("原始密码错误");
            }
            employee.put("password", r.get("newPassword"));
            return ok("修改成功");
        });
        server.on("updateManagerClientid.aspx", (r, s) -> {
            JSONObject employee = employee(s, r.get("mobile"));
            if (employee == null) {
                return fail("员工不存在");
            }
            employee.put("clientId", r.get("clientId"));
            return ok("修改成功");
        });
        server.on("CheckConnection.aspx", (r, s) -> ok("True"));
    }

    static JSONObject employee(JSONObject store, String mobile) {
        JSONArray found = where(store, "employees", "phone", mobile);
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    static JSONObject shop(JSONObject store, String shopCode) {
        JSONArray found = where(store, "shops", "shopCode", shopCode);
        return found.isEmpty() ? null : found.getJSONObject(0);
    }
}
