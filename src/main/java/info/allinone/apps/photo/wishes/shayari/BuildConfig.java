package info.allinone.apps.photo.wishes.shayari;

public final class BuildConfig {
    public static final String APPLICATION_ID = "info.allinone.apps.photo.wishes.shayari";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 9;
    public static final String VERSION_NAME = "1.0";
}
