package info.allinone.apps.photo.wishes.shayari;

import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Makes Robolectric's external storage one folder, as on a device, and lets FileProvider forget
 * the folders of the tests before (each test has its own, FileProvider caches them).
 */
public final class TestStorage {
    public static void reset() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
