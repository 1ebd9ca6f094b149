// Stand-in, not the real Tapjoy SDK: a content request.
package com.tapjoy;
public interface TJActionRequest {}
