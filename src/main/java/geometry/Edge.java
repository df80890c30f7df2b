/*
 * An immutable set of four inset sizes, compared by value.
 */
package geometry;

/**
 * The four sides of an inset; DEFAULT is none.
 */
public final class Edge {
    public static final Edge DEFAULT = new Edge(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Edge(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Edge)) {
            return false;
        }
        Edge edge = (Edge) other;
        return left == edge.left && top == edge.top && right == edge.right && bottom == edge.bottom;
    }

    @Override
    public int hashCode() {
        // Combines the sides in order with factor 31, so Edge(1,2,3,4) hashes to 31810 and DEFAULT
        // to 0; equal edges always hash alike.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
