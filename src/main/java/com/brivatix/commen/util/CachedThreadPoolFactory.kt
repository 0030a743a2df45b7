/*
 * Each invoke call builds a new pool of five fixed threads, all made by CachedThreadFactory.
 */
package com.brivatix.commen.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 缓存线程池工厂
 */
object CachedThreadPoolFactory: () -> ExecutorService {
    override fun invoke(): ExecutorService {
        return Executors.newFixedThreadPool(5, CachedThreadFactory)
    }
}
