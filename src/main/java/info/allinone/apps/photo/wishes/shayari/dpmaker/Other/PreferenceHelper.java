package info.allinone.apps.photo.wishes.shayari.dpmaker.Other;

/**
 * Kept as a field type by ImageDisply; it holds no settings yet.
 */
public class PreferenceHelper {
}
