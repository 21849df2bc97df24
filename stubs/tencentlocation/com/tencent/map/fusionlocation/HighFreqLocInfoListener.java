/* Stand-in for HighFreqLocInfoListener of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.fusionlocation;

public class HighFreqLocInfoListener {
}
