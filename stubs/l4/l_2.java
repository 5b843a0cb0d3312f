// Stand-in for Firebase components' OptionalProvider (shrunk): a provider given once; until then a
// handler waits for it (a), and b holds the sentinel d.
package l4;

public final class l_2 {
    public static final Object d = new Object();

    /** Waits for the provider. */
    public interface Handler {
        void a(L4.b_2 provider);
    }

    public Handler a;
    public Object b = d;
}
