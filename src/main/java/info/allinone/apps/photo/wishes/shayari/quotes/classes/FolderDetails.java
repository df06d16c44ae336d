/*
 * Carries one folder's id, name and image list, filled in through setters. Only the image list can
 * be read back, and it stays null until setAlFolderImageDetails is called.
 */
package info.allinone.apps.photo.wishes.shayari.quotes.classes;

import java.util.ArrayList;

/**
 * A background folder on the sdcard and its images.
 */
public class FolderDetails {
    private int id;
    private String name;
    private ArrayList<FolderImageDetails> alFolderImageDetails;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<FolderImageDetails> getAlFolderImageDetails() {
        return alFolderImageDetails;
    }

    public void setAlFolderImageDetails(ArrayList<FolderImageDetails> alFolderImageDetails) {
        this.alFolderImageDetails = alFolderImageDetails;
    }
}
