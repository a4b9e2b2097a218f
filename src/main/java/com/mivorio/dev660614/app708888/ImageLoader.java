/*
 * Loads bitmaps from the app's assets on a background thread and keeps them in a soft-reference
 * memory cache. Results go back through the Handler of the thread that created the loader. load
 * answers a live cache hit at once; otherwise it queues a Request under the requests lock and
 * makes sure a worker thread runs. The Worker drains that queue, decodes each asset, caches it and
 * posts the callback.
 */
package com.mivorio.dev660614.app708888;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageLoader {
    private static final String TAG = ImageLoader.class.getName();
    /**
     * load() on the caller's thread and the worker both use this, so MemoryCache's methods are
     * synchronized.
     */
    final Cache cache;
    /**
     * If the Context is collected, queued misses are dropped and their callbacks are never called.
     */
    private WeakReference<Context> contextRef = null;
    /**
     * Bound to the Looper of the thread that runs the constructor, so create() needs a thread that
     * has one, and every callback runs there.
     */
    private final Handler handler;
    private final ArrayList<Request> requests;
    private Thread thread;
    private final Worker worker;

    /**
     * contains() can be true while get() returns null, so callers check both before treating an
     * entry as a hit.
     */
    protected interface Cache {
        boolean contains(String path);

        Bitmap get(String path);

        void put(String path, Bitmap bitmap);
    }

    public interface BitmapCallback {
        void onLoaded(BitmapDrawable bitmapDrawable);
    }

    final class Request {
        final BitmapCallback callback;
        final String path;

        public Request(String path, BitmapCallback callback) {
            this.path = path;
            this.callback = callback;
        }
    }

    /**
     * Soft references let the collector free bitmaps under memory pressure while the keys stay, so
     * a present key may still yield null.
     */
    protected static final class MemoryCache implements Cache {
        private final HashMap<String, SoftReference<Bitmap>> bitmaps = new HashMap<>();

        public MemoryCache() {
        }

        @Override
        public final synchronized Bitmap get(String path) {
            return this.bitmaps.get(path).get();
        }

        @Override
        public final synchronized void put(String path, Bitmap bitmap) {
            this.bitmaps.put(path, new SoftReference<>(bitmap));
        }

        @Override
        public final synchronized boolean contains(String path) {
            return this.bitmaps.containsKey(path);
        }
    }

    final class Worker implements Runnable {
        private Worker() {
        }

        @Override
        public final void run() {
            // Drains the queue until it is empty; the thread then ends, and load() starts a new
            // one. The queue is read under the lock that load() queues under; once it is empty, an
            // unstarted thread takes this one's place, so load() starts it for the next request.
            synchronized (this) {
                while (true) {
                    final Request request;
                    synchronized (ImageLoader.this.requests) {
                        if (ImageLoader.this.requests.isEmpty()) {
                            ImageLoader.this.thread = new Thread(this);
                            break;
                        }
                        request = ImageLoader.this.requests.remove(0);
                    }
                    if (request == null) {
                        break;
                    }
                    // A missing key, or one whose bitmap was collected, reloads from assets; a
                    // live entry is answered from the cache.
                    if (!ImageLoader.this.cache.contains(request.path) || ImageLoader.this.cache.get(request.path) == null) {
                        Context context = ImageLoader.this.contextRef != null ? ImageLoader.this.contextRef.get() : null;
                        if (context != null) {
                            try {
                                InputStream stream = context.getResources().getAssets().open(request.path);
                                try {
                                    Bitmap decodeSampled = SampledBitmapDecoder.decodeSampled(stream);
                                    if (decodeSampled != null) {
                                        ImageLoader.this.cache.put(request.path, decodeSampled);
                                        // Built on the worker, but the callback runs on the
                                        // handler's thread.
                                        final BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), decodeSampled);
                                        ImageLoader.this.handler.post(new Runnable() {
                                            @Override
                                            public final void run() {
                                                if (request.callback != null) {
                                                    request.callback.onLoaded(bitmapDrawable);
                                                }
                                            }
                                        });
                                    }
                                } finally {
                                    stream.close();
                                }
                            } catch (IOException e) {
                                // An asset that cannot be read is skipped.
                            }
                        }
                    } else {
                        ImageLoader.this.handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (request.callback != null) {
                                    // Read again on the handler thread; if the bitmap was
                                    // collected in between, the callback is skipped.
                                    Bitmap bitmap = ImageLoader.this.cache.get(request.path);
                                    if (bitmap != null) {
                                        request.callback.onLoaded(new BitmapDrawable(bitmap));
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    private ImageLoader(Cache cache, Context context) {
        this.handler = new Handler();
        this.worker = new Worker();
        this.thread = new Thread(this.worker);
        this.cache = cache;
        this.requests = new ArrayList<>();
        this.contextRef = new WeakReference<>(context);
    }

    public static ImageLoader create(Context context) {
        return new ImageLoader(new MemoryCache(), context);
    }

    /**
     * Returns a drawable on a live cache hit and null otherwise, in which case callback may be
     * called later on the handler's thread. A path queued twice is decoded once; the second
     * request is answered from the cache.
     */
    public final BitmapDrawable load(String path, BitmapCallback callback) {
        if (this.cache.contains(path)) {
            Bitmap bitmap = this.cache.get(path);
            if (bitmap != null) {
                return new BitmapDrawable(bitmap);
            }
        }
        synchronized (this.requests) {
            this.requests.add(new Request(path, callback));
            // A running thread reaches the new request on its next pass, so only a NEW or
            // TERMINATED thread needs starting.
            if (this.thread.getState() == Thread.State.NEW) {
                this.thread.start();
            } else if (this.thread.getState() == Thread.State.TERMINATED) {
                this.thread = new Thread(this.worker);
                this.thread.start();
            }
        }
        return null;
    }
}
