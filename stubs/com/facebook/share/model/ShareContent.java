// Stand-in, not the real Facebook SDK: shared content.
package com.facebook.share.model;
public abstract class ShareContent {}
