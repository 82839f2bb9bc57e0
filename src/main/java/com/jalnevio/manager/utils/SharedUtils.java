/*
 * Opens the system share sheet with the store name as subject and plain text holding the store's
 * address and phone, an optional photo type line and the image URL.
 */
package com.jalnevio.manager.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnevio.manager.base.UserInfo;

/**
 * 注释：把照片分享出去（系统的分享面板），附上门店地址和联系方式
 */
public final class SharedUtils {

    private SharedUtils() {
    }

    /**
     * 分享一张网络图片
     *
     * @param imageUrl  图片地址
     * @param imageType 照片类型
     */
    public static void sharedImageUrl(Context context, String imageUrl, String imageType) {
        StringBuilder text = new StringBuilder();
        text.append("店面地址:").append(Constants.getShopAddress(context)).append("\n");
        text.append("联系方式:").append(Constants.getShopMobile(context)).append("\n");
        if (!TextUtils.isEmpty(imageType)) {
            text.append(imageType).append("\n");
        }
        // Only the URL is shared, not the image bytes.
        text.append(imageUrl);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, UserInfo.getInstance(context).getShopName());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(intent, "分享到");
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
