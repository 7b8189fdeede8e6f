/*
 * Checks how DeviceIdUtils.getUDID chooses its id. Without storage permissions the id is derived
 * on every call from model, brand, serial and the Android id, so changing the Android id changes
 * it, and a null context gives "". With both storage permissions the first id is kept and still
 * returned after the derived value changes.
 */
package com.evtevia.epri.iscp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String derived(String androidId) {
        // Writes the Android id into settings first, so that getUDID(app) reads the same value the
        // explicit overload is given.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        return DeviceIdUtils.getUDID(app, Build.MODEL, Build.BRAND, Build.SERIAL, androidId);
    }

    @Test
    public void withoutStoragePermissionsTheIdIsDerived() {
        assertEquals(derived("a1"), DeviceIdUtils.getUDID(app));
        assertNotEquals(derived("a2"), derived("a1"));
        assertEquals("", DeviceIdUtils.getUDID(null));
    }

    @Test
    public void withStoragePermissionsTheKeptIdOutlivesDerivedValues() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String first = derived("a1");
        assertEquals(first, DeviceIdUtils.getUDID(app));
        // The derived value now differs, yet the kept id is still what getUDID returns.
        assertNotEquals(first, derived("a2"));
        assertEquals(first, DeviceIdUtils.getUDID(app));
    }
}
