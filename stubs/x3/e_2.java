package x3;

// Stand-in for Play services' OnSuccessListener (shrunk).
public interface e_2 {
    void onSuccess(Object value);
}
