/*
 * Asks the server for a new version, prompts the user, downloads the APK under a progress dialog
 * and launches the system installer. The flow runs update, then showProgressDialog, then
 * showDownloadDialog. installApk is reached either when the download succeeds or when the user
 * presses confirm in the progress dialog. A static flag shared by these steps records a finished
 * download, and installApk also requires the package name and signer set to match the running app.
 */
package com.jalnevio.manager.engine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.entity.UpdateEntity;
import com.jalnevio.manager.utils.HttpUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateManager {

    /**
     * Set only by a successful download and never cleared, so it stays true for the rest of the
     * process. installApk does nothing while it is false.
     */
    private static boolean isInstall = false;

    public static void update(final Context context) {
        HttpUtils.updateVersion(new PzfwCommonCallback<String>(context) {
            @Override
            protected void onSuccessResult(String result) {
                //显示更新内容
                final UpdateEntity entity = JSON.parseObject(result, UpdateEntity.class);
                Log.i("mydata","版本.."+entity);

                // The parsed entity goes straight into the dialog, which reads its content
                // description and its forced flag.
                showProgressDialog(entity, context);
            }
        });
    }

    public static void showProgressDialog(UpdateEntity entity, final Context context) {
        final UpdateEntity entity1 = entity;
        // 对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("提醒");
        builder.setMessage(entity.getContent().getDescription());
        // The dialog cannot be dismissed by back or outside taps, and a Cancel button is added
        // only for non-forced updates, so a forced update offers confirm alone.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDownloadDialog(entity1, context);
            }
        });
        // 如果是非强制升级
        if (!entity1.getContent().isIsForced()) {
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
        builder.show();
    }

    public static void showDownloadDialog(UpdateEntity entity, final Context context) {
        // 保存地址
        final String saveApkFile = Environment.getExternalStorageDirectory()
                + File.separator + "apks" + File.separator + "manager.apk";
        // The APK is always written to apks/manager.apk under external storage, so every update
        // uses the same path.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提醒");
        View v = LayoutInflater.from(context).inflate(
                R.layout.softupdate_progress, null);
        final ProgressBar mProgress = (ProgressBar) v
                .findViewById(R.id.update_progress);
        builder.setView(v);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Pressing confirm before the download finishes does nothing, because installApk
                // returns while the flag is false or the file is missing. The success callback
                // below installs on its own.
                installApk(new File(saveApkFile), context);
            }
        });
        builder.show();
        HttpUtils.downLoadApk(saveApkFile, entity.getContent().getApkUrl(),
                new PzfwCommonCallback<File>(context) {
                    @Override
                    protected void onSuccessResult(File result) {
                        isInstall = true;
                        installApk(result, context);
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        mProgress.setMax((int) total);
                        mProgress.setProgress((int) current);
                    }
                });
    }

    /**
     * 安装新版本
     *
     * @param apkfile
     */
    private static void installApk(File apkfile, Context context) {
        if (!apkfile.exists() || !isInstall || !hasSameSigner(apkfile, context))
            return;

        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A file Uri together with the package-archive MIME type routes the intent to the system
        // installer.
        intent.setDataAndType(Uri.fromFile(apkfile),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 校验安装包与当前应用的包名及签名一致
     */
    private static boolean hasSameSigner(File apkfile, Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        // Returns false when the archive cannot be read, carries no signatures, or declares a
        // package name other than this app's.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Signatures are compared as sets, so their order does not matter and the archive must
            // carry exactly the installed app's signers. A missing installed package gives false.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
