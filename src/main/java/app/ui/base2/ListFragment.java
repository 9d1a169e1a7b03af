/*
 * Paged list fragment that links a refresh layout to a ListViewModel: refresh starts again at page
 * 1, and load-more fetches with the current page request.
 */
package app.ui.base2;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.lannelio.woodata.entities.response.PageRe;
import com.lannelio.wooui.viewmodel.ListViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class ListFragment<VM extends ListViewModel, VB extends ViewBinding, RS> extends ObservingFragment<VM, VB, PageRe<RS>> implements OnRefreshLoadMoreListener, Observer<PageRe<RS>> {
    //reset to the first page and reload
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        viewModel.pageReq.pageNum = 1;
        viewModel.fetchPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNum is left unchanged here, so moving on to the next page depends on fetchPage.
        viewModel.fetchPage();
    }
}
