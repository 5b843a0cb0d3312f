package listeners

// Stand-in for one more shrunk single-method interface that MultiTaskDispatcher implements; its
// method is one of those the class already has, so none is declared here.
interface DayHeaderListener
