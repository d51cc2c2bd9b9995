/*
 * Checks under Robolectric that the app's packaged resources agree with its manifest and generated
 * R classes. It covers the manifest's package name, label, icon and theme, and confirms that every
 * generated id maps back to its own type and entry name. It also checks that chosen strings,
 * integers, colors and theme attributes read back with the expected values, and that every
 * drawable, mipmap and raw resource opens. All tests read through the same Application and its
 * Resources.
 */
package net.ralrizo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void startsFromTheManifest() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("net.ralrizo.app", app.getPackageName());
        assertEquals("Ralrizo", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void everyIdResolvesToItsResource() throws Exception {
        int count = 0;
        // Walks the nested type classes of both R classes, such as string or style, and reads each
        // public static int by reflection; getInt(null) works because those fields are static.
        for (Class<?> r : new Class<?>[] {R.class, com.google.android.play.corecommon.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    String name = field.getName();
                    assertEquals(name, type.getSimpleName(), res.getResourceTypeName(id));
                    // Style names hold dots, which Java field names cannot, so R uses underscores;
                    // for styles the expected name swaps them back, e.g. Theme_App_SplashScreen
                    // becomes "Theme.App.SplashScreen".
                    assertEquals(type.getSimpleName().equals("style") ? name.replace('_', '.') : name,
                            res.getResourceEntryName(id));
                    count++;
                }
            }
        }
        // Pins the total number of ids, so adding or removing a resource fails here until this
        // number is updated.
        assertEquals(51, count);
        // This R class must declare no nested type classes, so it contributes no resources.
        assertEquals(0, com.ixrelix.R.class.getDeclaredClasses().length);
    }

    @Test
    public void valuesReadBack() {
        assertEquals("Ralrizo", res.getString(R.string.app_name));
        assertEquals("automatic", res.getString(R.string.expo_system_ui_user_interface_style));
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
        // Colors compare as ARGB ints; the leading 0xff alpha byte means fully opaque.
        assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
        assertEquals(0xffffffff, res.getColor(R.color.iconBackground, null));
        assertEquals(0xffffffff, res.getColor(R.color.splashscreen_background, null));
    }

    @Test
    public void themesApply() {
        // The indices used below follow this array: 0 is colorPrimary, 1 is windowBackground, 2 is
        // windowIsTranslucent.
        int[] attrs = {android.R.attr.colorPrimary, android.R.attr.windowBackground, android.R.attr.windowIsTranslucent};
        Resources.Theme splash = res.newTheme();
        splash.applyStyle(R.style.Theme_App_SplashScreen, true);
        TypedArray values = splash.obtainStyledAttributes(attrs);
        assertEquals(0xff023c69, values.getColor(0, 0));
        // windowBackground is read with getColor, so the splash theme must resolve it to a color,
        // here white.
        assertEquals(0xffffffff, values.getColor(1, 0));
        assertEquals(R.drawable.rn_edit_text_material,
                splash.obtainStyledAttributes(new int[] {android.R.attr.editTextBackground}).getResourceId(0, 0));
        Resources.Theme playCore = res.newTheme();
        playCore.applyStyle(com.google.android.play.corecommon.R.style.Theme_PlayCore_Transparent, true);
        // The default is false, so this passes only when the transparent theme sets
        // windowIsTranslucent to true.
        assertTrue(playCore.obtainStyledAttributes(attrs).getBoolean(2, false));
    }

    @Test
    public void fileResourcesOpen() throws Exception {
        for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class, R.raw.class}) {
            for (Field field : type.getFields()) {
                // Raw files are not drawables, so they are opened as streams instead, and
                // try-with-resources closes each one.
                if (type == R.raw.class) {
                    try (InputStream in = res.openRawResource(field.getInt(null))) {
                        assertNotNull(in);
                    }
                } else {
                    assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
                }
            }
        }
    }
}
