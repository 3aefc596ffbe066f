/*
 * Builds the share-picture address and hands content to other apps through the system share sheet.
 * shareUrl first has save write the bitmap to the cache and return a FileProvider address, and it
 * stops quietly when that fails. loadApps lists the apps that accept shared text.
 */
package com.pelvavia.www.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.di.module.HttpModule;
import com.pelvavia.www.model.bean.InitBean;
import com.pelvavia.www.model.http.ProtocolHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Sharing through the phone's own share sheet (ACTION_SEND).
 */
public class ShareUtil {

    private static final String TAG = "ShareUtil";

    /**
     * The address of the user's share picture of a type ("qianDao", "qdQrcode"), ending in its
     * query so callers can add "&time=...".
     */
    public static String getUrl(String type) {
        // The token saved through SPUtils. When none is saved, the query carries "false" in its
        // place.
        String token = (String) SPUtils.get(MyApplication.mContext, "token", "");
        return HttpModule.serverUrl(ProtocolHttp.HOSTURL + "/appweb/share")
                + "?type=" + type + "&token=" + ("".equals(token) ? "false" : token);
    }

    /**
     * The apps that can take a shared link.
     */
    public static List<ResolveInfo> loadApps() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        return MyApplication.mContext.getPackageManager().queryIntentActivities(intent, 0);
    }

    /**
     * Saves the picture as a PNG in the cache and returns its FileProvider address, or null when it
     * can't be written.
     */
    public static Uri save(Bitmap bitmap, Context context) {
        // Always the same file, so each save overwrites the previous picture.
        File file = new File(context.getCacheDir(), "share/share.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.d(TAG, "save: " + e);
            return null;
        }
        // The authority must match the FileProvider declared in the manifest, or this throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, "com.pelvavia.www.fileprovider", file);
    }

    /**
     * Shares the picture, saved as a PNG in the cache and handed on through the FileProvider.
     */
    public static void shareUrl(Bitmap bitmap, InitBean.ConfigBean.ShareConfigBean config, Activity activity) {
        Uri uri = save(bitmap, activity);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content address without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
