package s3

// Stand-in for the measurement service interface (shrunk).
interface D_2
