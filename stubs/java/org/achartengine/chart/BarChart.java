/* Stand-in for achartengine's BarChart: only its bar chart kinds, which ChartFactory takes. */
package org.achartengine.chart;

public class BarChart {

    public enum Type {
        /**
         * The library's Type also has DEFAULT.
         */
        STACKED
    }
}
