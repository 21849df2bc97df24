/* Stand-in for NavLayerRootAttributeSet of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

/** Marks the attributes handed to a layer root created in code (not inflated). */
public interface NavLayerRootAttributeSet extends android.util.AttributeSet {
}
