/*
 * Holds a design's background settings as plain mutable fields, each with a getter and setter.
 * Nothing here checks the values or links them to one another, so the code that draws a design
 * decides whether colour, gradient, template or image applies, and how the overlay and blur are
 * layered on top.
 */
package info.allinone.apps.photo.wishes.shayari.quotes.classes;

/**
 * The background of a quote design: a colour, a gradient, a template or an image, with an
 * overlay colour layer and blur. It is saved with the design.
 */
public class Backgrounds {
    private int color = 0xFFE7D2C1;
    /**
     * Null until set, like imagePath, so any reader must handle null.
     */
    private String gradientType;
    /**
     * Starts at -1, not 0; setTemplate stores any int unchanged.
     */
    private int template = -1;
    private String imagePath;
    private int textColor = 0xFF131418;
    private int overlayColor = 0xFF000000;
    /**
     * Starts at 0, and setOverlayOpacity stores any int without clamping it to a range.
     */
    private int overlayOpacity;
    private boolean blur;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getGradientType() {
        return gradientType;
    }

    public void setGradientType(String gradientType) {
        this.gradientType = gradientType;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    public int getOverlayOpacity() {
        return overlayOpacity;
    }

    public void setOverlayOpacity(int overlayOpacity) {
        this.overlayOpacity = overlayOpacity;
    }

    public boolean isBlur() {
        return blur;
    }

    public void setBlur(boolean blur) {
        this.blur = blur;
    }
}
