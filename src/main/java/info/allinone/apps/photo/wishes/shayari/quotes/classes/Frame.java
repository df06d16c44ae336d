package info.allinone.apps.photo.wishes.shayari.quotes.classes;

/**
 * A border or mask layer of a quote design: its image, colour, opacity 0-100, padding and
 * whether it is shown. It is saved with the design.
 */
public class Frame {
    private String name;
    private int color;
    private int opacity = 100;
    private int padding;
    private boolean enable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
