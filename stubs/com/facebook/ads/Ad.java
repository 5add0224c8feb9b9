// Stand-in for the Facebook Audience Network ad service: only what GalleryActivity calls.
package com.facebook.ads;

public interface Ad {
}
