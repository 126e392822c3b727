package com.facebook.ads;

/**
 * STAND-IN for the Audience Network's ad (the ad services are not rebuilt).
 */
public interface Ad {
}
