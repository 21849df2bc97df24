/* Stand-in for OplusBuild of the vendor OS build info class. */
package com.oplus.os;

public class OplusBuild {
}
