/*
 * Immutable width and height pair in pixels, set once in the constructor and only read afterwards.
 */
package app.media;

/**
 * 宽高尺寸（像素）
 */
public class Dimensions {
    private final int width;
    private final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
