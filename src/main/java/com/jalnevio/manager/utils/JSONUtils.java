/*
 * Serializes any object to a JSON string with fastjson.
 */
package com.jalnevio.manager.utils;

import com.alibaba.fastjson.JSON;

/**
 * 注释：对象转为JSON字符串（提交给服务器的参数）
 */
public final class JSONUtils {

    private JSONUtils() {
    }

    public static String toJSon(Object object) {
        return JSON.toJSONString(object);
    }
}
