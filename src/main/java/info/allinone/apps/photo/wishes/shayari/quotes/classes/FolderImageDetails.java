package info.allinone.apps.photo.wishes.shayari.quotes.classes;

/**
 * One image of a background folder on the sdcard; name is its absolute path.
 */
public class FolderImageDetails {
    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
