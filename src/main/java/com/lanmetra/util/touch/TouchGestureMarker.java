/*
 * Empty package-private class with only a no-argument constructor and no members.
 */
package com.lanmetra.util.touch;

class TouchGestureMarker
{
	TouchGestureMarker() {}
}
