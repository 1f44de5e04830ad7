package com.dorlatra.qmnetbar.utils;

import rx.Scheduler;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

class CacheWriteAction implements Action1 {
    final CacheTransformer<?> transformer;

    CacheWriteAction(CacheTransformer<?> transformer) {
        this.transformer = transformer;
    }

    @Override
    public void call(Object data) {
        // Each item gets its own io worker, so the disk write does not hold up delivery of that
        // item. The worker goes back to the io pool once the write is done.
        final Scheduler.Worker worker = Schedulers.io().createWorker();
        final CacheWriter writer = new CacheWriter(this, data);
        worker.schedule(() -> {
            try {
                writer.call();
            } finally {
                worker.unsubscribe();
            }
        });
    }
}
