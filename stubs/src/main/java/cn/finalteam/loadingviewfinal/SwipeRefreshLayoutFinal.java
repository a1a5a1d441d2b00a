// Stand-in for LoadingViewFinal's SwipeRefreshLayoutFinal (cn.finalteam.loadingviewfinal, not
// served by Maven Central): AndroidX's SwipeRefreshLayout (pull to refresh, setOnRefreshListener)
// plus onRefreshComplete, which ends the refresh indicator.
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutFinal extends SwipeRefreshLayout {
    public SwipeRefreshLayoutFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }
}
