package com.qz.video.adapter.item;

/**
 * Listener of the header row of a contributor list. The list screens set one; the adapter calls
 * none of it yet, so it declares no callbacks.
 */
public interface ContributorHeaderListener {
}
