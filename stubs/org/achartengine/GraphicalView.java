// Stands in for AChartEngine's chart view: draws each series of the dataset as a line in its
// renderer's colour and width, the renderer's axis ranges mapped onto the view inside its margins.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Draws only the series lines, with no axes, labels, grid or background, all of which
     * AChartEngine's line chart also draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // margins: top, left, bottom, right
        int[] margins = renderer.getMargins();
        float width = getWidth() - margins[1] - margins[3];
        float height = getHeight() - margins[0] - margins[2];
        double xSpan = renderer.getXAxisMax() - renderer.getXAxisMin();
        double ySpan = renderer.getYAxisMax() - renderer.getYAxisMin();
        for (int i = 0; i < dataset.getSeriesCount(); i++) {
            XYSeries series = dataset.getSeriesAt(i);
            XYSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(i);
            paint.setColor(seriesRenderer.getColor());
            paint.setStrokeWidth(seriesRenderer.getLineWidth());
            Path path = new Path();
            for (int k = 0; k < series.getItemCount(); k++) {
                float x = margins[1] + (float) ((series.getX(k) - renderer.getXAxisMin()) / xSpan * width);
                float y = margins[0] + height - (float) ((series.getY(k) - renderer.getYAxisMin()) / ySpan * height);
                if (k == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
