// Stand-in for a shrunk pair (a, b).
package x4;

public final class c_2 {
    public Object a;
    public Object b;
}
