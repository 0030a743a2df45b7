package com.brivatix.social

/** Base of the third-party share clients (WeChat ...); each is a process-wide single instance. */
abstract class BaseShareClient
