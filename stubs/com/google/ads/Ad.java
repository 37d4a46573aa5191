package com.google.ads;

/**
 * Stand-in for the AdMob SDK (an ad service, not rebuilt): what an ad listener is told about.
 */
public interface Ad {
}
