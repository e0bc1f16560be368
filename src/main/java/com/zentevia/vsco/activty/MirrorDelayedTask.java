package com.zentevia.vsco.activty;

import g.e.a.h.c.a;

/**
 * A stateless shared task, posted once 2000 ms after camera setup.
 */
final class MirrorDelayedTask implements Runnable {
    public static final MirrorDelayedTask INSTANCE = new MirrorDelayedTask();

    @Override // java.lang.Runnable
    public final void run() {
        a.a();
    }
}
