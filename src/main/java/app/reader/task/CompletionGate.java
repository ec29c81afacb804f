/*
 * Lets one thread open an operation, hand its token to another party and block until that
 * operation ends. begin stamps a fresh token and sets pending. complete stores an answer only if
 * its token still matches. release, cancel and reset clear pending, and complete and cancel then
 * wake threads parked in awaitPending. All state is guarded by lock, whose reentrant monitor lets
 * complete call release while holding it.
 */
package app.reader.task;

import app.reader.menu.ReaderCallback;

public abstract class CompletionGate {
    public ReaderCallback listener;
    public Object lock = new Object();
    public boolean waiting = false;
    public boolean pending = false;
    /**
     * -1 means no operation is open. begin uses the current time in milliseconds as the token.
     */
    public long token = -1;
    public Object[] results;
    public int resultCode;

    public long begin() {
        synchronized (CompletionGate.this.lock) {
            CompletionGate.this.results = null;
            CompletionGate.this.resultCode = -1;
            CompletionGate.this.pending = true;
            CompletionGate.this.token = System.currentTimeMillis();
            return CompletionGate.this.token;
        }
    }

    public void release(long capturedToken) {
        synchronized (CompletionGate.this.lock) {
            if (capturedToken == CompletionGate.this.token) {
                CompletionGate.this.pending = false;
                CompletionGate.this.token = -1;
            }
        }
    }

    public void complete(long capturedToken, int code, Object... data) {
        synchronized (CompletionGate.this.lock) {
            // An answer with a stale token is not stored and leaves pending set. Waiters are still
            // woken, but awaitPending sees pending and waits again.
            if (capturedToken == CompletionGate.this.token) {
                CompletionGate.this.resultCode = code;
                CompletionGate.this.results = data;
            }
            release(capturedToken);
            notifyWaiters();
        }
    }

    /** The data service's answer for the operation of the given token (see ReaderCallback). */
    public void onResult(long capturedToken, int code, Object[] data) {
        complete(capturedToken, code, data);
    }

    public void cancel() {
        synchronized (CompletionGate.this.lock) {
            reset();
            notifyWaiters();
        }
    }

    public final void notifyWaiters() {
        synchronized (CompletionGate.this.lock) {
            // notifyAll runs only when awaitPending has marked a waiter. Clearing the flag makes
            // the next wakeup need a fresh wait.
            if (CompletionGate.this.waiting) {
                CompletionGate.this.waiting = false;
                CompletionGate.this.lock.notifyAll();
            }
        }
    }

    public void reset() {
        synchronized (CompletionGate.this.lock) {
            CompletionGate.this.pending = false;
            CompletionGate.this.token = -1;
        }
    }

    // Blocks until the pending operation is released, completed or cancelled.
    public void awaitPending() {
        while (CompletionGate.this.pending) {
            synchronized (CompletionGate.this.lock) {
                try {
                    if (CompletionGate.this.pending) {
                        CompletionGate.this.waiting = true;
                        CompletionGate.this.lock.wait();
                    }
                } catch (InterruptedException e) {
                    // An interrupt abandons the operation: resetting clears pending and so ends
                    // the loop.
                    CompletionGate.this.reset();
                }
            }
        }
    }
}
