// Stand-in for the data-binding runtime's DynamicUtil (android.databinding library AAR, not on Maven Central).
package android.databinding;

public class DynamicUtil {
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}
