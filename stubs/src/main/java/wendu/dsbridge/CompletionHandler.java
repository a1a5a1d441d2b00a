// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, not served by Maven Central).
// A native method answers the page that called it through complete(value).
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T value);
}
