package M1

// Stand-in for Glide's Transition as the shrunk transition factory hands it out.
interface c_2
