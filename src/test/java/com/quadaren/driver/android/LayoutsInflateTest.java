/*
 * Inflates every file in src/main/res/layout as the content of a fresh AppCompatActivity under
 * AppTheme, collecting failures instead of stopping at the first.
 */
package com.quadaren.driver.android;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every layout of the app opens under the app's theme, its fragments included. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() {
        File[] files = new File("src/main/res/layout").listFiles();
        // listFiles gives null when the relative path isn't found from the working directory; the
        // lower bound catches a run that sees too few layouts.
        assertTrue(files.length >= 94);
        List<String> failed = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
            AppCompatActivity activity = controller.get();
            activity.setTheme(R.style.AppTheme);
            try {
                controller.create();
                // The id comes from the file name; a name with no layout gives 0, and
                // setContentView then throws, which is recorded too.
                activity.setContentView(activity.getResources().getIdentifier(name, "layout", activity.getPackageName()));
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
