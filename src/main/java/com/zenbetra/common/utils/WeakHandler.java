/*
 * Wraps an Android Handler so that the message queue holds posted work and message callbacks only
 * weakly. Each posted Runnable is queued as a WeakRunnable, while a strong reference to it sits in
 * a doubly linked list of ChainedRef nodes after head. The work therefore stays alive while this
 * WeakHandler is reachable and its node is still linked. A node is unlinked when its wrapper runs
 * or is removed. Messages pass straight through to ExecHandler, which holds the Callback weakly
 * while mCallback here keeps it alive.
 */
package com.zenbetra.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 以弱引用持有回调与任务的Handler
 */
public class WeakHandler {
  /**
   * One lock shared by head and every node that wrap creates, guarding all list links.
   */
  private Lock lock = new ReentrantLock();
  final ChainedRef head = new ChainedRef(lock, null);
  /**
   * Strong reference that keeps the callback alive as long as this object, since ExecHandler holds
   * it only weakly.
   */
  private final Handler.Callback mCallback;
  private final ExecHandler mExec;


  public WeakHandler() {
    mCallback = null;
    mExec = new ExecHandler();
  }

  public WeakHandler(@Nullable Handler.Callback callback) {
    mCallback = callback;
    mExec = new ExecHandler(new WeakReference<Handler.Callback>(callback));
  }

  public WeakHandler(@NonNull Looper looper) {
    mCallback = null;
    mExec = new ExecHandler(looper);
  }

  public WeakHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
    mCallback = callback;
    mExec = new ExecHandler(looper, new WeakReference<Handler.Callback>(callback));
  }

  public final boolean post(@NonNull Runnable r) {
    return mExec.post(wrap(r));
  }

  public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
    return mExec.postAtTime(wrap(r), uptimeMillis);
  }

  public final boolean postAtTimeWithToken(Runnable r, Object token, long uptimeMillis) {
    return mExec.postAtTime(wrap(r), token, uptimeMillis);
  }

  public final boolean postDelayed(Runnable r, long delayMillis) {
    return mExec.postDelayed(wrap(r), delayMillis);
  }

  public final boolean postAtFrontOfQueue(Runnable r) {
    return mExec.postAtFrontOfQueue(wrap(r));
  }

  /**
   * The queue holds wrappers, not r itself, so only the WeakRunnable found in the list can be
   * removed. If r was never posted or has already run, nothing happens.
   */
  public final void removeCallbacks(Runnable r) {
    WeakRunnable runnable = head.removeRunnable(r);
    if (runnable != null) {
      mExec.removeCallbacks(runnable);
    }
  }

  public final void removeCallbacksWithToken(Runnable r, Object token) {
    WeakRunnable runnable = head.removeRunnable(r);
    if (runnable != null) {
      mExec.removeCallbacks(runnable, token);
    }
  }

  public final boolean sendMessage(Message msg) {
    return mExec.sendMessage(msg);
  }

  public final boolean sendEmptyMessage(int what) {
    return mExec.sendEmptyMessage(what);
  }

  public final boolean sendEmptyMessageDelayed(int what, long delayMills) {
    return mExec.sendEmptyMessageDelayed(what, delayMills);
  }

  public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
    return mExec.sendEmptyMessageAtTime(what, uptimeMillis);
  }

  public final boolean sendMessageDelayed(Message msg, long delayMillis) {
    return mExec.sendMessageDelayed(msg, delayMillis);
  }

  public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
    return mExec.sendMessageAtTime(msg, uptimeMillis);
  }

  public final boolean sendMessageAtFrontOfQueue(Message msg) {
    return mExec.sendMessageAtFrontOfQueue(msg);
  }

  public final void removeMessages(int what) {
    mExec.removeMessages(what);
  }

  public final void removeMessagesWithToken(int what, Object object) {
    mExec.removeMessages(what, object);
  }

  public final void removeCallbacksAndMessages(Object token) {
    mExec.removeCallbacksAndMessages(token);
  }

  public final boolean hasMessages(int what) {
    return mExec.hasMessages(what);
  }

  public final boolean hasMessagesWithToken(int what, Object object) {
    return mExec.hasMessages(what, object);
  }

  public final Looper getLooper() {
    return mExec.getLooper();
  }


  /**
   * The new node is linked after head before its wrapper is queued, so a strong reference exists
   * by the time the handler can run it.
   */
  private WeakRunnable wrap(@NonNull Runnable r) {
    if (r == null) {
      throw new NullPointerException("Runnable can't be null");
    }
    ChainedRef hardRef = new ChainedRef(lock, r);
    head.insert(hardRef);
    return hardRef.weakRunnable;
  }

  static class ChainedRef {
    @Nullable
    ChainedRef next;
    @Nullable
    ChainedRef prev;
    @NonNull
    final Runnable runnable;
    @NonNull
    final WeakRunnable weakRunnable;
    @NonNull
    Lock lock;

    public ChainedRef(@NonNull Lock lock, @NonNull Runnable r) {
      runnable = r;
      this.lock = lock;
      weakRunnable = new WeakRunnable(new WeakReference<>(r), new WeakReference<>(this));
    }

    /**
     * Detaches this node from its neighbours; on a node that is already unlinked this only clears
     * null links. Once a node is unlinked, the list no longer keeps its runnable reachable.
     */
    public WeakRunnable unlink() {
      lock.lock();
      try {
        if (prev != null) prev.next = next;
        if (next != null) next.prev = prev;
        prev = null;
        next = null;
      } finally {
        lock.unlock();
      }
      return weakRunnable;
    }

    /**
     * Inserts candidate directly after this node, so the newest node is always first after head.
     */
    public void insert(@NonNull ChainedRef candidate) {
      lock.lock();
      try {
        if (next != null) next.prev = candidate;
        candidate.next = next;
        next = candidate;
        candidate.prev = this;
      } finally {
        lock.unlock();
      }
    }

    /**
     * Scans from the newest node and unlinks only the first whose runnable is the same instance as
     * r. For example, posting r twice gives head, B, A; one removal unlinks B and returns its
     * wrapper, while A stays queued. unlink takes the lock again, which works because the lock is
     * a ReentrantLock.
     */
    @Nullable
    public WeakRunnable removeRunnable(Runnable r) {
      lock.lock();
      try {
        ChainedRef curr = next;
        while (curr != null) {
          if (curr.runnable == r) {
            return curr.unlink();
          }
          curr = curr.next;
        }
      } finally {
        lock.unlock();
      }
      return null;
    }
  }

  static class WeakRunnable implements Runnable {
    private final WeakReference<Runnable> runnableRef;
    private final WeakReference<ChainedRef> referenceRef;

    WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<ChainedRef> referenceRef) {
      this.runnableRef = runnableRef;
      this.referenceRef = referenceRef;
    }

    @Override
    public void run() {
      Runnable runnable = runnableRef.get();
      ChainedRef reference = referenceRef.get();
      // Unlinking before running drops the list's strong reference even if run throws. If the
      // runnable was already collected, nothing runs.
      if (reference != null) reference.unlink();
      if (runnable != null) runnable.run();
    }
  }

  private static class ExecHandler extends Handler {
    private final WeakReference<Handler.Callback> mCallback;

    ExecHandler() {
      mCallback = null;
    }

    ExecHandler(WeakReference<Handler.Callback> callback) {
      mCallback = callback;
    }

    ExecHandler(Looper looper) {
      super(looper);
      mCallback = null;
    }

    ExecHandler(Looper looper, WeakReference<Handler.Callback> callback) {
      super(looper);
      mCallback = callback;
    }

    /**
     * Messages reach only a callback that is still reachable. With no callback, or one already
     * collected, the message is dropped, and the callback's boolean result is ignored.
     */
    @Override
    public void handleMessage(@NonNull Message msg) {
      if (mCallback != null) {
        Handler.Callback callback = mCallback.get();
        if (callback != null) {
          callback.handleMessage(msg);
        }
      }
    }
  }
}
