/*
 * Runnable that, when run, starts the stored Intent from the stored Context.
 */
package com.mivorio.dev660614.app708888;

import android.content.Context;
import android.content.Intent;

public final class StartActivityTask implements Runnable {

    private final Context context;
    private final Intent intent;

    public StartActivityTask(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        context.startActivity(intent);
    }
}
