/* Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves: it serves no ad. */
package com.facebook.ads;

public interface Ad {
}
