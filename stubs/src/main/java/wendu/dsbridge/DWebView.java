// Stand-in for DSBridge's DWebView (wendu.dsbridge, not served by Maven Central).
// A WebView that keeps native objects by namespace and dispatches a page's call, by method name,
// to a method of such an object taking (Object, CompletionHandler) and marked @JavascriptInterface.
// The page calls _dsbridge.call(name, "{\"data\":..,\"_dscbstub\":\"cb\"}"); the handler's answer
// is handed back to the page as window.cb(value). callFromPage does the same for a caller that
// is not a page and also hands the answer to a ValueCallback.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addJavascriptInterface(new PageBridge(), "_dsbridge");
    }

    /** What a page reaches as window._dsbridge. */
    public final class PageBridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            String stub = null;
            Object data = null;
            try {
                JSONObject args = new JSONObject(argStr);
                stub = args.optString("_dscbstub", null);
                data = args.opt("data");
            } catch (Exception e) {
                // no arguments
            }
            dispatch(methodName, data, stub, null);
            return "";
        }
    }

    /**
     * Registers a native object; its methods are reached as "namespace.method" (or "method" when
     * the namespace is null or empty).
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    /**
     * Calls a native method as a page would. argJson is the JSON value the page passes (object,
     * array, string, number) or null; each answer the native side gives goes to onAnswer.
     *
     * @return false when no registered object has such a method
     */
    public boolean callFromPage(String methodName, String argJson, ValueCallback<Object> onAnswer) {
        Object data = null;
        if (argJson != null) {
            try {
                data = new JSONTokener(argJson).nextValue();
            } catch (Exception e) {
                data = argJson;
            }
        }
        return dispatch(methodName, data, null, onAnswer);
    }

    private boolean dispatch(String methodName, Object data, final String stub, final ValueCallback<Object> onAnswer) {
        String namespace = "";
        String name = methodName;
        int dot = methodName.lastIndexOf('.');
        if (dot >= 0) {
            namespace = methodName.substring(0, dot);
            name = methodName.substring(dot + 1);
        }
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        if (target == null) {
            return false;
        }
        Method method;
        try {
            method = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
        } catch (NoSuchMethodException e) {
            return false;
        }
        if (method.getAnnotation(JavascriptInterface.class) == null) {
            return false;
        }
        CompletionHandler<Object> handler = new CompletionHandler<Object>() {
            @Override
            public void complete(Object value) {
                if (onAnswer != null) {
                    onAnswer.onReceiveValue(value);
                }
                if (stub != null) {
                    answerPage(stub, value);
                }
            }
        };
        try {
            method.invoke(target, data, handler);
        } catch (Exception e) {
            Log.e("DWebView", "call " + methodName + " failed", e instanceof InvocationTargetException ? e.getCause() : e);
        }
        return true;
    }

    private void answerPage(String stub, Object value) {
        final String script = "window." + stub + "(" + JSONObject.quote(value == null ? "" : value.toString()) + ")";
        Runnable run = new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }
}
