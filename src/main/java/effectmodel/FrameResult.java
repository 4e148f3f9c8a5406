package effectmodel;

/** The texture that a frame ended with, and its size. */
public class FrameResult {
    public int texture;
    public int width;
    public int height;
}
