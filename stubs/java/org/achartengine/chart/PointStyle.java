/* Stand-in for achartengine's PointStyle: the mark drawn at each point of a line. */
package org.achartengine.chart;

public enum PointStyle {
    /**
     * The library's PointStyle also has X and POINT, which this stub leaves out.
     */
    CIRCLE, DIAMOND, SQUARE, TRIANGLE
}
