/*
 * A mutable pair of int coordinates; both fields are public and can change after construction.
 */
package app.geometry2;

public class Point {
    public int x = 0;
    public int y = 0;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
