/*
 * Opens the system picker for an image. The choice comes back to the calling activity's
 * onActivityResult under REQUEST_CODE_OPEN_ALBUM, and one shared instance serves every caller.
 */
package com.pelvavia.www.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class CropImageUtils {

    public static final int REQUEST_CODE_OPEN_ALBUM = 10001;
    private static final CropImageUtils INSTANCE = new CropImageUtils();

    public static CropImageUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the album to pick a picture; the activity gets it under REQUEST_CODE_OPEN_ALBUM.
     */
    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_OPEN_ALBUM);
    }
}
