// Stand-in for LoadingViewFinal's HeaderAndFooterRecyclerViewAdapter (cn.finalteam.loadingviewfinal,
// not served by Maven Central). The app uses only its item listener interfaces, which
// RecyclerViewFinal calls; the header/footer wrapping is not needed and not rebuilt.
package cn.finalteam.loadingviewfinal;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderAndFooterRecyclerViewAdapter {
    private HeaderAndFooterRecyclerViewAdapter() {
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongCLick(RecyclerView.ViewHolder holder, int position);
    }
}
