/*
 * Each pass builds one activity from the current intent, then up to 100 times sleeps 50 ms and
 * advances the paused main looper by 100 ms until that activity starts another one, so a screen
 * gets about 5 s of real time and 10 s of looper time. The decor view is then drawn into a bitmap
 * of its own size and written as a PNG, and the started intent becomes the next screen. The loop
 * ends when no activity was started or the next class was already shown.
 */
package com.pelvavia.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.di.module.HttpModule;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start (README): the host's part only. It starts the stub server, points the app's server
 * setting at it, launches the activity that the manifest marks as the launcher, runs the main
 * looper while the app moves from screen to screen, and saves a picture of each screen under
 * target/screens. A screen started again (MainActivity is singleTask) is not opened twice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Set before any activity is built, so requests made while launching already go to the
        // stub server.
        HttpModule.setBaseUrl(StubServer.start().url() + "v1/");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(MyApplication.mContext.getPackageName());
        // The first match is taken; the package filter limits matches to this app's own
        // activities.
        ResolveInfo launcher = MyApplication.mContext.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        Set<String> shown = new HashSet<>();
        // Set.add returns false for a class already seen, which ends the loop; intent is null when
        // the last screen started nothing.
        while (intent != null && shown.add(intent.getComponent().getClassName())) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                // The paused looper runs posted work only when idled; the sleep gives background
                // threads such as network calls time to post their results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(activity).getNextStartedActivity();
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawn with native graphics, so the PNG shows real pixels at the screen size set by
            // the Config qualifiers.
            screen.draw(new Canvas(bitmap));
            // Named by the simple class name, so a later run overwrites the earlier picture.
            File file = new File(dir, activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + file);
            intent = next;
        }
    }
}
