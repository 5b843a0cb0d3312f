// Stand-in for the shrunk base class that CoordinatorBehavior extends (an R8-merged class whose members
// nothing in the app calls): it only has to exist.
package app.util;

public class DataBase {
}
