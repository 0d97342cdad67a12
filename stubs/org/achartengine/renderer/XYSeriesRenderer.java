// Stands in for AChartEngine's series renderer: the colour and width of one series' line.
package org.achartengine.renderer;

public class XYSeriesRenderer {
    /**
     * Defaults to 0 here; AChartEngine defaults to blue.
     */
    private int color;
    private float lineWidth = 1;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
