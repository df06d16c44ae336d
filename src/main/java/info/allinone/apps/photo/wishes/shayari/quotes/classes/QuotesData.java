package info.allinone.apps.photo.wishes.shayari.quotes.classes;

import java.util.ArrayList;

/**
 * The quotes of one category, handed to CategoryQuoteListActivity as a sticky event.
 */
public class QuotesData {
    private ArrayList<Quotes> alQuotes;

    public ArrayList<Quotes> getAlQuotes() {
        return alQuotes;
    }

    public void setAlQuotes(ArrayList<Quotes> alQuotes) {
        this.alQuotes = alQuotes;
    }
}
