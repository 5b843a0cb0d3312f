// Stand-in for a Firebase task holder (shrunk): its future (c).
package S2;

public final class h {
    public Object c;
}
