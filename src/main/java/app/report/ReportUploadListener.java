/*
 * Passes the outcome of a report upload to the report view model. A failure posts an error and a
 * success posts a fixed marker to pageData, while progress updates are ignored.
 */
package app.report;

import com.bridatra.chat.ui.report.ReportViewModel;
import com.lannelio.woodata.http.callback.UpFileListener;

public class ReportUploadListener implements UpFileListener<Object> {
    public final ReportViewModel model;

    public ReportUploadListener(ReportViewModel model) {
        this.model = model;
    }

    @Override
    public void onProgressUpdate(int percent, long totalSize, long currentSize) {
    }

    @Override
    public void onFailure(String url, int code, Throwable e) {
        // The upload's own code is not used; -1 is always posted. e is dereferenced here, so it
        // must be non-null.
        model.postError(-1, e.getMessage(), url);
    }

    @Override
    public void onSuccess(String url, Object data) {
        // Observers receive the literal string "response", not the server's data.
        model.pageData.postValue("response");
    }
}
