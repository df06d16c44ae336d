/*
 * Starts from Home2 and follows the quote list flow: tapping a category launches
 * CategoryQuoteListActivity, whose rows show that category's quotes and offer copy, share,
 * favourite and edit actions. Robolectric only records started intents, so each step reads the
 * next intent from the shadow and builds the target activity from it. The favourite test reads
 * stored favourites through Functions.getFavoriteQuotes and expects them to persist from one list
 * activity to the next.
 */
package info.allinone.apps.photo.wishes.shayari.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.allinone.apps.photo.wishes.shayari.Home2;
import info.allinone.apps.photo.wishes.shayari.R;
import info.allinone.apps.photo.wishes.shayari.quotes.utils.Functions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    private Home2 home;

    @Before
    public void startHome2() {
        // A fresh Home2 is built before each test, so category taps never act on an earlier test's
        // activity.
        home = Robolectric.buildActivity(Home2.class).setup().get();
    }

    /** Taps a category of Home2 and opens the activity that it starts. */
    private ActivityController<CategoryQuoteListActivity> openCategory(int position) {
        RecyclerView categories = home.findViewById(R.id.rvCategories);
        // getChildAt counts the category views that are laid out, so the position must be one that
        // is on screen.
        categories.getChildAt(position).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryQuoteListActivity.class.getName(), next.getComponent().getClassName());
        // The controller is returned so callers can destroy a list before opening another one.
        return Robolectric.buildActivity(CategoryQuoteListActivity.class, next).setup();
    }

    private static View quoteRow(CategoryQuoteListActivity list, int position) {
        // The position indexes the attached row views of the quotes RecyclerView.
        return ((RecyclerView) list.findViewById(R.id.rvQuotes)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTappedCategoryShowsItsOwnQuotes() {
        ActivityController<CategoryQuoteListActivity> second = openCategory(1);
        assertEquals("Friendship", second.get().getTitle().toString());
        assertEquals("A good friend turns a long road into a short walk.", text(quoteRow(second.get(), 0), R.id.tv_quote));
        second.destroy();

        CategoryQuoteListActivity third = openCategory(2).get();
        assertEquals("Good Morning", third.getTitle().toString());
        assertEquals("Wake up, the sun saved a seat for you.", text(quoteRow(third, 0), R.id.tv_quote));
    }

    @Test
    public void copyAndShareCarryTheQuoteAuthorAndLink() {
        CategoryQuoteListActivity list = openCategory(0).get();
        View row = quoteRow(list, 1);
        // Copy and share both use the quote, a newline, "- " plus the author, a blank line, then
        // "via" and the store link.
        String expected = "Keep the lamp lit; the road will show itself.\n- Unknown\n\nvia https://play.google.com/store/apps/details?id=info.allinone.apps.photo.wishes.shayari";

        row.findViewById(R.id.rl_copy_content).performClick();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying puts that text on the clipboard and shows the "copied" toast.
        assertEquals("copied", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.rl_share).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // Sharing starts a chooser titled "Share via" that wraps an intent carrying the same text
        // as EXTRA_TEXT.
        assertEquals(expected, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteIsStoredAndCanBeTakenBack() {
        // No favourites exist at the start, so the later empty check shows that unfavouriting
        // removed the only entry.
        assertTrue(Functions.getFavoriteQuotes(RuntimeEnvironment.getApplication()).isEmpty());
        ActivityController<CategoryQuoteListActivity> first = openCategory(1);
        quoteRow(first.get(), 2).findViewById(R.id.rl_favorite_quotes).performClick();
        assertEquals(R.drawable.ic_favorite_large, heart(quoteRow(first.get(), 2)));
        assertEquals(first.get().getString(R.string.favorite_string), ShadowToast.getTextOfLatestToast());
        first.destroy();

        // A second list for the same category shows row 2 still marked, so the favourite was
        // stored outside the first activity.
        CategoryQuoteListActivity again = openCategory(1).get();
        assertEquals(R.drawable.ic_favorite_large, heart(quoteRow(again, 2)));
        assertEquals(R.drawable.ic_favorite_border, heart(quoteRow(again, 1)));
        quoteRow(again, 2).findViewById(R.id.rl_favorite_quotes).performClick();
        assertEquals(R.drawable.ic_favorite_border, heart(quoteRow(again, 2)));
        assertEquals(again.getString(R.string.unfavorite_string), ShadowToast.getTextOfLatestToast());
        // Tapping the heart again shows the unfavourite toast and leaves no stored favourites.
        assertTrue(Functions.getFavoriteQuotes(again).isEmpty());
    }

    /**
     * Returns the resource id the heart's drawable was created from, so icons are compared by
     * resource and not by pixels.
     */
    private static int heart(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_favorite_quotes)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void editAndTheQuoteTextOpenTheEditorWithThatQuote() {
        CategoryQuoteListActivity list = openCategory(2).get();
        // Both the edit button and the quote text open CreateQuotes2 with that row's quote already
        // set.
        for (int id : new int[]{R.id.rl_edit_quotes, R.id.tv_quote}) {
            quoteRow(list, 1).findViewById(id).performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(CreateQuotes2.class.getName(), next.getComponent().getClassName());
            CreateQuotes2 editor = Robolectric.buildActivity(CreateQuotes2.class, next).setup().get();
            assertEquals("A fresh morning, a fresh chance.", ((TextView) editor.findViewById(R.id.tvQuote)).getText().toString());
        }
    }
}
