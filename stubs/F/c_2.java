package F;

// Stand-in for CameraX's FutureCallback (shrunk): told the value or the failure of a future.
public interface c_2 {
    void onSuccess(Object value);

    void x(Throwable t);
}
