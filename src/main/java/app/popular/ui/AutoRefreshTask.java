package app.popular.ui;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.ui.binding.ItemListRefreshBinding;

/**
 * Reloads popular users from page 1, 20 per page, tagged "refresh". The view model is called
 * directly when the layout is loading or has just finished.
 */
public class AutoRefreshTask implements Runnable {
    public final PopularFragment fragment;

    public AutoRefreshTask(PopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ItemListRefreshBinding binding = fragment.binding;
        // Nothing happens when the layout is absent.
        if (binding.refresh == null) {
            return;
        }
        // While the layout is busy or just finished, reload the first page directly
        if (binding.refresh.isRefreshing()
                || (binding.refresh.getState() == RefreshState.Loading)
                || binding.refresh.getState() == RefreshState.LoadFinish
                || binding.refresh.getState() == RefreshState.RefreshFinish) {
            fragment.page = 1;
            fragment.viewModel.loadPopularList(1, 20, fragment.country, "refresh");
        } else {
            binding.refresh.autoRefresh();
        }
    }
}
