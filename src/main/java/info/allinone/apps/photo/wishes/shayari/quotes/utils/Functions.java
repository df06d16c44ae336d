/*
 * Static helpers for the quote screens: favourites are read from default SharedPreferences as Gson
 * JSON, categories from the bundled asset file, and a toast shortcut is provided. Each call parses
 * afresh with a new Gson instance, and nothing is cached between calls.
 */
package info.allinone.apps.photo.wishes.shayari.quotes.utils;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.allinone.apps.photo.wishes.shayari.quotes.classes.Category;
import info.allinone.apps.photo.wishes.shayari.quotes.classes.Quotes;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Helpers shared by the quote screens.
 */
public class Functions {

    /**
     * The favourite quotes stored as JSON under Constants.PREF_FAVORITE_QUOTES; empty when none
     * are stored.
     */
    public static ArrayList<Quotes> getFavoriteQuotes(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(Constants.PREF_FAVORITE_QUOTES, null);
        // A missing key gives a null json, and Gson returns null for the JSON literal null, so
        // both cases fall through to a new empty list on the next line.
        ArrayList<Quotes> alQuotes = json == null ? null
                : new Gson().<ArrayList<Quotes>>fromJson(json, new TypeToken<ArrayList<Quotes>>() {}.getType());
        return alQuotes == null ? new ArrayList<Quotes>() : alQuotes;
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * The quote categories that ship with the app in assets/quotes.json.
     */
    public static ArrayList<Category> getCategories(Context context) {
        // Try-with-resources closes the asset stream even when parsing throws; decoding as UTF-8
        // keeps non-ASCII quote text intact.
        try (Reader reader = new InputStreamReader(context.getAssets().open("quotes.json"), "UTF-8")) {
            // Malformed JSON throws Gson's unchecked exception, which is not caught here.
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Category>>() {}.getType());
        } catch (IOException e) {
            // Unlike getFavoriteQuotes, this gives no empty fallback: a missing or unreadable
            // asset becomes an unchecked exception that reaches the caller.
            throw new IllegalStateException("assets/quotes.json cannot be read", e);
        }
    }
}
