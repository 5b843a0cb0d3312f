package B

// Stand-in for a shrunk CameraX state source handed to its observers.
class Q_2
