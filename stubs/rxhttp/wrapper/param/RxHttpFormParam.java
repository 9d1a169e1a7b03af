// Stand-in for RxHttp's RxHttpFormParam: a form request that can report upload progress.
package rxhttp.wrapper.param;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.Parser;

public class RxHttpFormParam extends RxHttp<FormParam, RxHttpFormParam> {
    private Scheduler observeOnScheduler;
    private Consumer<Progress> progressConsumer;
    /** Progress ticks scheduled and not yet delivered. */
    private final AtomicInteger ticks = new AtomicInteger();

    public RxHttpFormParam(FormParam param) {
        super(param);
    }

    public RxHttpFormParam addFile(String key, File file) {
        param.addFile(key, file);
        return this;
    }

    public RxHttpFormParam upload(Scheduler observeOn, Consumer<Progress> progressConsumer) {
        this.observeOnScheduler = observeOn;
        this.progressConsumer = progressConsumer;
        return this;
    }

    /** An upload's progress comes before its answer: the answer is handed on once its ticks have been delivered. */
    @Override
    public <T> Observable<T> asParser(Parser<T> parser) {
        return super.asParser(parser).doOnNext(answer -> {
            while (ticks.get() > 0) {
                Thread.sleep(5);
            }
        });
    }

    @Override
    protected Request buildRequest(Request request) {
        if (progressConsumer == null || request.body() == null) {
            return request;
        }
        return request.newBuilder().method(request.method(), new ProgressRequestBody(request.body())).build();
    }

    private void notifyProgress(Progress progress) {
        ticks.incrementAndGet();
        Runnable task = () -> {
            try {
                progressConsumer.accept(progress);
            } catch (Throwable e) {
                throw Exceptions.propagate(e);
            } finally {
                ticks.decrementAndGet();
            }
        };
        if (observeOnScheduler == null) {
            task.run();
        } else {
            observeOnScheduler.scheduleDirect(task);
        }
    }

    private final class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;

        ProgressRequestBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int lastProgress = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    int progress = total > 0 ? (int) (written * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        notifyProgress(new Progress(progress, written, total));
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
