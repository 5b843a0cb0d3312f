package F;

// Stand-in for CameraX's AsyncFunction (shrunk): maps a value to a future.
public interface a_2 {
    d4.b_2 apply(Object input) throws Exception;
}
