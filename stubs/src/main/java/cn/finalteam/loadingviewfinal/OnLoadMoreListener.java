// Stand-in for LoadingViewFinal's OnLoadMoreListener (cn.finalteam.loadingviewfinal, not served by
// Maven Central): called by RecyclerViewFinal when its last row comes into view.
package cn.finalteam.loadingviewfinal;

public interface OnLoadMoreListener {
    void loadMore();
}
