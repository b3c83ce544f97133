/*
 * Delivers each response to its request on the given Handler's thread by posting a
 * ResponseRunnable, which then calls deliverResponse on that thread.
 */
package com.ralsario.lib.web;

import android.os.Handler;

public class ExecutorDelivery {

    private final Executor executor;

    public ExecutorDelivery(final Handler handler){
        executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public void deliver(RalsarioRequset request, String response) {

        executor.execute(new ResponseRunnable(request, response));
    }

}
