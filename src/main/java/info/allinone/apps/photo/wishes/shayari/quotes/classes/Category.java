package info.allinone.apps.photo.wishes.shayari.quotes.classes;

import java.util.ArrayList;

/**
 * A named category of quotes, as read from assets/quotes.json.
 */
public class Category {
    private String name;
    private ArrayList<Quotes> alQuotes;

    public String getName() {
        return name;
    }

    public ArrayList<Quotes> getAlQuotes() {
        return alQuotes;
    }
}
