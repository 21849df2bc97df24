/*
 * Runs a release callback with a resource token once a holder object becomes phantom reachable.
 * register() wraps the holder in a CleanupRef tied to the shared queue and keeps that ref in
 * pendingRefs. A daemon thread started at class load blocks on the queue and calls cleanup() on
 * each enqueued ref. cleanup() acts only if it removes the ref from the set, so each registered
 * ref triggers its callback at most once.
 */
package com.tencent.navix.core.common;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PendingRefRegistry
{
    /**
     * Holds every registered CleanupRef strongly. A PhantomReference that is itself collected is
     * never enqueued, so without this set the callbacks would be lost.
     */
    private static final Set<CleanupRef>         pendingRefs = Collections.newSetFromMap(new ConcurrentHashMap());
    private static final ReferenceQueue<Object> refQueue    = new ReferenceQueue();

    public static final class CleanupRef
            extends PhantomReference<Object>
    {
        private final WeakReference<ReleaseCallback> callbackRef;
        private       long                           token  = 0;


        public CleanupRef(Object holder, ReleaseCallback callback, long token)
        {
            super(holder, PendingRefRegistry.getRefQueue());
            // The callback is held weakly. If it is collected before the holder, cleanup() still
            // removes the ref, but no release call is made.
            this.callbackRef = new WeakReference<>(callback);
            this.token = token;
        }

        public void cleanup()
        {
            //cleanup 已完成的引用
            if (PendingRefRegistry.getPendingRefs().remove(this)) {
                this.clear();
                ReleaseCallback callback = this.callbackRef.get();
                if (callback != null) callback.onReleased(this.token);
            }
        }
    }


    static {
        Thread thread = new Thread("navix-cleaner")
        {
            public void run()
            {
                super.run();
                PendingRefRegistry.runCleanup();
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    public static void runCleanup()
    {
        processQueue();
    }

    /**
     * 处理 queue 中的引用
     */
    private static void processQueue()
    {
        try {
            do {
                CleanupRef ref = (CleanupRef) refQueue.remove();
                if (ref == null) break;
                ref.cleanup();
            } while (true);
        }
        catch (InterruptedException e) {
            // An interrupt ends the loop; the daemon thread then exits, and no further refs are
            // processed.
            e.printStackTrace();
        }
    }

    /**
     * 注册一个资源需要在 holder 对象被回收的时候释放
     *
     * @param holder   引用的对象
     * @param token    需要释放的资源ID
     * @param callback 实际进行资源释放调用
     */
    public static void register(Object holder, long token, ReleaseCallback callback)
    {
        Objects.requireNonNull(holder);
        Objects.requireNonNull(callback);
        ReleaseCallback callback1 = (ReleaseCallback) callback;
        CleanupRef ref = new CleanupRef(holder, callback1, token);
        pendingRefs.add(ref);
    }

    public static ReferenceQueue getRefQueue()
    {
        return refQueue;
    }

    public static Set getPendingRefs()
    {
        return pendingRefs;
    }

    public interface ReleaseCallback
    {
        void onReleased(long i);
    }
}
