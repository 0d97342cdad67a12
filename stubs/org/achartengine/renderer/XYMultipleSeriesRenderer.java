// Stands in for AChartEngine's chart renderer: axis ranges, margins and a renderer per series.
// Labels, grid, legend, axes, points, pan and click are not drawn by this chart, so their setters
// do nothing.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
    /**
     * An unset axis limit reads 0 here, whereas AChartEngine keeps limits unset so the chart fits
     * its data.
     */
    private double xAxisMin, xAxisMax, yAxisMin, yAxisMax;
    private int[] margins = { 20, 30, 10, 20 };

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public double getXAxisMin() {
        return xAxisMin;
    }

    public void setXAxisMin(double min) {
        xAxisMin = min;
    }

    public double getXAxisMax() {
        return xAxisMax;
    }

    public void setXAxisMax(double max) {
        xAxisMax = max;
    }

    public double getYAxisMin() {
        return yAxisMin;
    }

    public void setYAxisMin(double min) {
        yAxisMin = min;
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public void setYAxisMax(double max) {
        yAxisMax = max;
    }

    /** top, left, bottom, right */
    public int[] getMargins() {
        return margins;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public void setYLabelsAlign(Paint.Align align) {
    }

    public void setPointSize(float size) {
    }

    public void setShowAxes(boolean show) {
    }

    public void setShowCustomTextGrid(boolean show) {
    }

    public void setShowGrid(boolean show) {
    }

    public void setShowLabels(boolean show) {
    }

    public void setShowLegend(boolean show) {
    }

    public void setPanEnabled(boolean enabled) {
    }

    public void setClickEnabled(boolean enabled) {
    }
}
