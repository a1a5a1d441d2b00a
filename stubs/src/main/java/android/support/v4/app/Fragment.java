package android.support.v4.app;

/**
 * Stand-in for the old support-library Fragment. Only its name is needed: ARouter's annotation
 * processor looks the type up while it writes the route classes and stops when it is missing.
 */
public class Fragment {
}
