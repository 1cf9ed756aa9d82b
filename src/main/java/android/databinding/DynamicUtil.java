/*
 * Turns possibly null boxed values into primitives for binding expressions: a null Float becomes
 * 0f and a null Boolean becomes false instead of throwing on unboxing.
 */
package android.databinding;

/**
 * The null-safe unboxing helper that data binding runtimes after 1.3.1 ship; library 1.3.1 has it
 * only as ViewDataBinding's protected safeUnbox, and five bindings call it by this name.
 */
public class DynamicUtil {
    public static float safeUnbox(Float boxed) { return boxed == null ? 0f : boxed; }
    public static boolean safeUnbox(Boolean boxed) { return boxed != null && boxed; }
}
