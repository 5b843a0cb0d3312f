package n5

// Stand-in for a shrunk CameraX state source handed to its observers.
class b_2
