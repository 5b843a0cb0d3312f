// Stand-in for a WorkManager launcher (shrunk) as the merged task reaches it: its processor (d).
package h1;

public final class d_2 {
    public Object d;
}
