/* Part of the chain's server stand-in: endpoints of Function and Manager tabs, answering from the store. */
package com.jalnevio.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import static com.jalnevio.server.ChainServer.fail;
import static com.jalnevio.server.ChainServer.ok;
import static com.jalnevio.server.ChainServer.table;
import static com.jalnevio.server.ChainServer.where;

class FunctionEndpoints {

    static void register(ChainServer server) {
        // 店长页：轮播图、中部大图、优惠活动
        server.on("GetManagerAdvertInfoList.aspx", (r, s) -> {
            JSONObject content = new JSONObject(true);
            content.put("bannerList", where(s, "function_banners", "shopCode", r.get("shopCode")));
            content.put("advertCenterList", where(s, "function_advert_centers", "shopCode", r.get("shopCode")));
            content.put("advertList", where(s, "function_adverts", "shopCode", r.get("shopCode")));
            return ok(content);
        });

        // 我的作品：按店面和上传员工列出，最新的在前
        server.on("Photo.aspx", (r, s) -> {
            JSONArray list = new JSONArray();
            for (Object o : where(s, "function_photos", "shopCode", r.get("shopCode"))) {
                if (r.get("employMobile").equals(((JSONObject) o).getString("uploadEmployeeMobile"))) {
                    list.add(0, o);
                }
            }
            return ok(list);
        });
        server.on("GetMobilePhotoType.aspx", (r, s) -> ok(where(s, "function_photo_types", "shopCode", r.get("shopCode"))));
        server.on("UploadMobilePhoto.aspx", (r, s) -> {
            JSONArray images = new JSONArray();
            for (int i = 1; !r.get("photoFile" + i).isEmpty(); i++) {
                JSONObject image = new JSONObject(true);
                image.put("imageUrlB", "http://employee.service.example/photos/" + r.get("photoFile" + i));
                image.put("imageUrlS", "http://employee.service.example/photos/s_" + r.get("photoFile" + i));
                images.add(image);
            }
            if (images.isEmpty() || r.get("photoType").isEmpty()) {
                return fail("请选择照片和类型");
            }
            JSONObject photo = new JSONObject(true);
            photo.put("shopCode", r.get("shopCode"));
            photo.put("uploadEmployeeMobile", r.get("uploadEmployeeMobile"));
            photo.put("memberMobile", r.get("memberMobile"));
            photo.put("imageType", r.get("photoType").replaceAll(";$", ""));
            photo.put("uploadDate", r.get("uploadDate"));
            photo.put("image", images);
            table(s, "function_photos").add(photo);
            return ok("上传成功");
        });

        // 销售方案审核：按更新日期、分析人、状态、客户筛选
        server.on("GetSalePlanCheck.ashx", (r, s) -> {
            JSONArray list = new JSONArray();
            for (Object o : where(s, "function_sale_plans", "shopCode", r.get("shopCode"))) {
                JSONObject plan = (JSONObject) o;
                String day = plan.getString("updateTime").substring(0, 10);
                if ((r.get("startTime").isEmpty() || day.compareTo(r.get("startTime")) >= 0)
                        && (r.get("endTime").isEmpty() || day.compareTo(r.get("endTime")) <= 0)
                        && matches(plan, "analysisPersonCode", r.get("analysispersonCode"))
                        && matches(plan, "sP_StatusCode", r.get("sp_StatusState"))
                        && matches(plan, "customerCode", r.get("memberCode"))) {
                    list.add(plan);
                }
            }
            return ok(list);
        });
        server.on("SaveSalePlanCheck.ashx", (r, s) -> {
            JSONArray found = where(s, "function_sale_plans", "pid", r.get("planId"));
            if (found.isEmpty()) {
                return fail("销售方案不存在");
            }
            JSONObject plan = found.getJSONObject(0);
            int status = plan.getIntValue("sP_StatusCode");
            if (status != 2 && status != 3) {
                return fail("该方案不在审核中");
            }
            plan.put("sP_StatusCode", "true".equals(r.get("reviewResult")) ? 1 : 4);
            plan.put("reviewerCode", r.get("reviewerCode"));
            plan.put("reviewerName", r.get("reviewerName"));
            plan.put("updateTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
            return ok("保存成功");
        });
        server.on("GetSaleFollowRelated.ashx", (r, s) -> {
            JSONArray list = new JSONArray();
            for (Object o : where(s, "function_sale_follows", "planId", r.get("planId"))) {
                if (r.get("memberCode").equals(((JSONObject) o).getString("memberCode"))) {
                    list.add(o);
                }
            }
            return ok(list);
        });
        // 录音文件（方案和跟进的语音地址的最后一段）
        for (Object o : table(server.store(), "function_voices")) {
            final JSONObject voice = (JSONObject) o;
            server.on(voice.getString("name"), (r, s) -> Base64.getDecoder().decode(voice.getString("data")));
        }

        // 管理论坛
        server.on("GetForumTitle.aspx", (r, s) -> {
            JSONArray list = new JSONArray();
            for (Object o : table(s, "function_forums")) {
                JSONObject forum = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("code", forum.getString("code"));
                item.put("title", forum.getString("title"));
                item.put("addDate", forum.getString("addDate"));
                list.add(item);
            }
            JSONObject content = new JSONObject(true);
            content.put("forumTitleList", list);
            return ok(content);
        });
        server.on("GetForumByCode.aspx", (r, s) -> {
            JSONArray found = where(s, "function_forums", "code", r.get("code"));
            return found.isEmpty() ? fail("帖子不存在") : ok(found.getJSONObject(0));
        });

        // 调班申请审核：未审核与已审核两张表
        server.on("GetApplyDutyInfo.aspx", (r, s) -> {
            JSONArray unaudited = new JSONArray();
            JSONArray audited = new JSONArray();
            for (Object o : where(s, "function_duty_applies", "shopCode", r.get("shopCode"))) {
                JSONObject apply = (JSONObject) o;
                (apply.getBooleanValue("examined") ? audited : unaudited).add(apply);
            }
            JSONObject content = new JSONObject(true);
            content.put("NExamineChangeList", unaudited);
            content.put("YExamineChangeList", audited);
            return ok(content);
        });
        server.on("ExamineChangeDutyInfo.aspx", (r, s) -> {
            JSONArray found = where(s, "function_duty_applies", "applyCode", r.get("applyCode"));
            if (found.isEmpty() || found.getJSONObject(0).getBooleanValue("examined")) {
                return fail("该申请不存在或已审核");
            }
            found.getJSONObject(0).put("examined", true);
            found.getJSONObject(0).put("isExamine", "true".equals(r.get("isExamine")));
            return ok("审核成功");
        });
    }

    /** An empty filter value matches every row. */
    private static boolean matches(JSONObject row, String field, String value) {
        return value.isEmpty() || value.equals(row.getString(field));
    }
}
