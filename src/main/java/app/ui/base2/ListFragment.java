package app.ui.base2;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.response.PageRe;
import com.lannelio.wooui.viewmodel.ListViewModel;

import j.o.a.a.c.a.f_2;
import j.o.a.a.c.d.g_2;

/**
 * Paged list screen. The two refresh-layout callbacks drive viewModel, and each page arrives as
 * PageRe<RS> through onDataChanged.
 */
public abstract class ListFragment<VM extends ListViewModel, VB extends h.d0.a, RS> extends ObservingFragment<VM, VB, PageRe<RS>> implements g_2, Observer<PageRe<RS>> {
    //reset to the first page and reload
    @Override
    public void a(@NonNull f_2 refreshLayout) {
        viewModel.pageReq.pageNum = 1;
        viewModel.fetchPage();
    }

    @Override
    public void c(@NonNull f_2 refreshLayout) {
        // Leaves pageNum unchanged, unlike the reset path above.
        viewModel.loadVideos();
    }
}
