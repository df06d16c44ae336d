/*
 * Data holder for one quote, filled either by setters or by Gson when it parses the favourites
 * JSON or the category asset.
 */
package info.allinone.apps.photo.wishes.shayari.quotes.classes;

/**
 * A quote and its author; favorite is 1 when the user marked it.
 */
public class Quotes {
    private String quotes;
    private String author;
    /**
     * An int rather than a boolean, so any value can be stored; it starts at 0.
     */
    private int favorite;

    public String getQuotes() {
        return quotes;
    }

    public void setQuotes(String quotes) {
        this.quotes = quotes;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
