/*
 * Runs a task; ExecutorDelivery implements it by posting to a Handler.
 */
package com.ralsario.lib.web;


public interface Executor {
   void execute(Runnable command);
}
