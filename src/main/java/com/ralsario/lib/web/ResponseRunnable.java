/*
 * Runnable that passes one stored response string to its request's deliverResponse;
 * ExecutorDelivery posts it to a Handler.
 */
package com.ralsario.lib.web;

@SuppressWarnings("ALL")
public class ResponseRunnable implements Runnable {
    private final RalsarioRequset request;
    private final String response;

    public ResponseRunnable(RalsarioRequset request, String response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        request.deliverResponse(response);
    }
}
