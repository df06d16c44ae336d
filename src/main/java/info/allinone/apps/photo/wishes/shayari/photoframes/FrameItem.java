package info.allinone.apps.photo.wishes.shayari.photoframes;

/**
 * One frame or effect: the drawable shown in the list and the drawable laid over the photo.
 */
public class FrameItem {
    private final int thumbId;
    private final int frmId;

    public FrameItem(int thumbId, int frmId) {
        this.thumbId = thumbId;
        this.frmId = frmId;
    }

    public int getThumbId() {
        return thumbId;
    }

    public int getFrmId() {
        return frmId;
    }
}
