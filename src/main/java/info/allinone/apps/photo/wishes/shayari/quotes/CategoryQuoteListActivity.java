/*
 * Lists the quotes of a category whose data arrives as sticky EventBus events rather than Intent
 * extras. Registering in onCreate delivers the latest sticky QuotesData and String, which fill the
 * list and the title. Unregistering in onDestroy stops delivery to this screen.
 */
package info.allinone.apps.photo.wishes.shayari.quotes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.allinone.apps.photo.wishes.shayari.R;
import info.allinone.apps.photo.wishes.shayari.quotes.adapters.QuotesListAdapter;
import info.allinone.apps.photo.wishes.shayari.quotes.classes.QuotesData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the quotes of the category that CategoryListAdapter posted as sticky events: the
 * QuotesData and the category name.
 */
public class CategoryQuoteListActivity extends AppCompatActivity {

    RecyclerView rvQuotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_quote_list);
        rvQuotes = findViewById(R.id.rvQuotes);
        rvQuotes.setLayoutManager(new LinearLayoutManager(this));
        // Registration comes after rvQuotes is set up because sticky events can be delivered
        // during this call, and onQuotesData uses the view.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void onQuotesData(QuotesData quotesData) {
        // Each QuotesData event replaces the adapter, so only the latest category is shown.
        rvQuotes.setAdapter(new QuotesListAdapter(this, quotesData.getAlQuotes()));
    }

    @Subscribe(sticky = true)
    public void onCategoryName(String name) {
        setTitle(name);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the activity goes away stops later events from reaching its views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
