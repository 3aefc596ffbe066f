/*
 * Builds two cache paths: a data folder under the app's cache directory, and a NetCache folder
 * inside it.
 */
package com.pelvavia.www;

import com.pelvavia.www.base.MyApplication;

import java.io.File;

public class Constant {

    public static final String PATH_DATA = MyApplication.mContext.getCacheDir().getAbsolutePath() + File.separator + "data";

    public static final String PATH_CACHE = PATH_DATA + File.separator + "NetCache";
}
