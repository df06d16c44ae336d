package info.allinone.apps.photo.wishes.shayari.quotes.interfaces;

/**
 * Reports a tap on an adapter's item: a code saying what was tapped, and the item's position.
 */
public interface AdapterItemOnClick {
    void OnClick(int count, int pos);
}
