/*
 * Declares an empty class with no fields or methods.
 */
package baserobot;

public class RecyclerViewFragment {

}
