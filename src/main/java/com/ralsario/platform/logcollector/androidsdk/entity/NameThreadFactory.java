/*
 * Creates threads through the JDK default factory. When a prefix is given, it renames them
 * prefix-0, prefix-1 and so on, using one atomic counter for all threads this factory makes. With
 * a null or empty prefix the default names are kept.
 */
package com.ralsario.platform.logcollector.androidsdk.entity;

import com.ralsario.platform.logcollector.androidsdk.util.CheckNullUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NameThreadFactory implements ThreadFactory {
    private AtomicLong threadCounter = new AtomicLong(0);

    private String namePrefix = "";

    public NameThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = Executors.defaultThreadFactory().newThread(r);
        if (CheckNullUtil.isNotEmpty(namePrefix)) {
            thread.setName(this.namePrefix + "-" + this.threadCounter.getAndIncrement());
        }

        return thread;
    }
}
