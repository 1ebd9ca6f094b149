// Stand-in, not the real Play services: an API marker.
package com.google.android.gms.common.api;
public class Api {}
