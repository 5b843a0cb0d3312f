package l4;

// Stand-in for Firebase components' ComponentFactory (shrunk): makes an instance from the container.
public interface d_2 {
    Object f(D2.t_2 container);
}
