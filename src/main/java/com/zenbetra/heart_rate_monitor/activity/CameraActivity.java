/*
 * Estimates heart rate from camera preview frames while the torch lights a fingertip.
 * onPreviewFrame gets each frame's red average from YuvAverager and compares it with the mean of
 * the previous four. It counts a beat each time the average falls below that mean after last being
 * above it. Every two seconds the beat count becomes a per-minute rate, and the last three
 * accepted rates are averaged. A Timer posts a message every 20 ms to CameraHandler, whose
 * updateChart call scrolls a 300-point waveform that replays a pulse shape after each beat.
 * onResume opens the camera, onPause releases it, and the toggle button drives the torch.
 */
package com.zenbetra.heart_rate_monitor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apptool.heartrate.monitor.R;
import com.zenbetra.heart_rate_monitor.service.AdService;
import com.zenbetra.heart_rate_monitor.util.AppPreferences;
import com.zenbetra.heart_rate_monitor.util.YuvAverager;
import com.zenbetra.heart_rate_monitor.view.RateDialog;
import com.zenbetra.heart_rate_monitor.view.RoundProgressBar;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class CameraActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Static gate taken with compareAndSet so that only one frame is analyzed at a time. Each
     * return after it is taken, and the normal end, clear it again; otherwise all later frames
     * would be skipped.
     */
    private static final AtomicBoolean processing = new AtomicBoolean(false);

    /**
     * Package-private so FrameRefreshTask can post refresh messages to it; created in initChart.
     */
    Handler refreshHandler;
    private TimerTask refreshTask;
    private GraphicalView chartView;
    private LinearLayout chartContainer;
    private XYSeries chartSeries;
    private XYMultipleSeriesDataset chartDataset;
    private XYMultipleSeriesRenderer chartRenderer;
    /**
     * Y value of the point updateChart appends next; 10 is the flat baseline.
     */
    private double waveValue;

    /**
     * Start in milliseconds of the current beat-counting window; set when the preview starts and
     * whenever a window is accepted or discarded.
     */
    private long lastSampleTime = 0L;
    // 更新间隔时间（秒）
    private static final double sampleTime = 2.0;

    // 用于求红色平均值的最近帧数
    private final int averageArraySize = 4;
    /**
     * Ring of the last four accepted frame red averages, written at averageIndex. Slots still 0
     * are skipped when averaging, so the first frames compare against fewer values.
     */
    private final int[] averageArray = new int[averageArraySize];

    /**
     * Whether the last frame was above (GREEN) or below (RED) the rolling mean; static, so it
     * outlives an activity instance. A beat is counted only on the change to RED.
     */
    private static SignalColor lastColor = SignalColor.GREEN;

    /**
     * Next slot of averageArray to write; wraps to 0 after reaching 4.
     */
    private int averageIndex = 0;
    // 检测到心跳时置为0，图表刷新后恢复为1
    private double waveFlag = 1.0;

    // 波形表中的当前位置
    private static int waveIndex = 0;

    private static final int chartDisplaySize = 300;

    /**
     * Scratch buffers that hold the existing chart points while updateChart clears and rebuilds
     * the series; nextX is the x of the newest point.
     */
    int nextX = -1;
    int xValues[] = new int[chartDisplaySize];
    int yValues[] = new int[chartDisplaySize];
    /**
     * 心跳波形，最后一个值用于结尾
     */
    int[] waveTable = {9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 7, 8, 9, 10, 11, 10, 10};

    /**
     * Red average of the latest frame, read by updateChart to decide whether a beat restarts the
     * drawn pulse.
     */
    private static int averageRed = 0;
    private TextView rateText;
    private RoundProgressBar progressBar;

    /**
     * Drives FrameRefreshTask; cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Screen wake lock taken once in onCreate and released in onDestroy.
     */
    private PowerManager.WakeLock wakeLock = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heart_rate_monitor_activity);
        // findViews must run first, because initSurface and initChart use the views it looks up.
        findViews();
        initSurface();
        initChart();
        checkRatePrompt(this);
        if (wakeLock == null) {
            // 防止休眠服务
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "DoNotDimScreen");
            wakeLock.acquire();
        }
    }

    /**
     * Builds a one-series line chart inside chartContainer and starts the timer that refreshes it.
     * The y range 4 to 16 frames the waveTable values (6 to 14) and the baseline 10, and the x
     * range matches the 300 visible points.
     */
    private void initChart() {
        // Initialize our XYSeries for use in charting
        chartSeries = new XYSeries("");
        chartDataset = new XYMultipleSeriesDataset();
        chartDataset.addSeries(chartSeries);
        chartRenderer = createRenderer(getResources().getColor(R.color.green));
        configureRenderer(chartRenderer, 0, chartDisplaySize, 4, 16);
        chartView = ChartFactory.getLineChartView(this, chartDataset, chartRenderer);
        chartContainer.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshHandler = new CameraHandler(this);
        refreshTask = new FrameRefreshTask(this);
        // First run after 1 ms, then every 20 ms, about 50 chart points per second. Each run only
        // posts a message, so updateChart runs on the handler's thread.
        timer.schedule(refreshTask, 1, 20);
    }

    // Creates a renderer with a single series
    protected XYMultipleSeriesRenderer createRenderer(int color) {
        XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
        XYSeriesRenderer chartRenderer = new XYSeriesRenderer();
        chartRenderer.setColor(color);
        chartRenderer.setLineWidth(3);
        multiRenderer.addSeriesRenderer(chartRenderer);

        return multiRenderer;
    }

    // Configures the renderer
    protected void configureRenderer(XYMultipleSeriesRenderer renderer, double x1, double x2, double y1, double y2) {
        // set plot range
        renderer.setXAxisMin(x1);
        renderer.setXAxisMax(x2);
        renderer.setYAxisMin(y1);
        renderer.setYAxisMax(y2);

        renderer.setYLabelsAlign(Paint.Align.RIGHT);

        // Adjust point sizes to make things more blocky and visible
        renderer.setPointSize(3.0f);

        // Formatting - no margins, axes, grid, labels or legend
        renderer.setMargins(new int[]{0, 0, 0, 0});
        renderer.setShowAxes(false);
        renderer.setShowCustomTextGrid(false);
        renderer.setShowGrid(false);
        renderer.setShowLabels(false);
        renderer.setShowLegend(false);
        renderer.setPanEnabled(false);// disable pan
        renderer.setClickEnabled(true);
    }

    /**
     * Appends one point per timer tick. With no new beat (waveFlag 1) it plays the next waveTable
     * entry, or the baseline 10 once indices 0 to 19 are used. After a beat it restarts the pulse
     * at index 0 when averageRed is at least 200, and otherwise skips this tick.
     */
    final void updateChart() {
        if (waveFlag == 1.0) {
            waveValue = 10;
        } else {
            waveFlag = 1.0;
            // waveTable[20] is never drawn, since waveIndex stops at 19. On dim beats it
            // alternates 1, 2, 1, 2, because a value above 1 is reset to 0 and then incremented; a
            // bright beat sets it back to 10.
            if (averageRed < 200) {
                // 亮度不足，本次不刷新图表
                if (waveTable[20] > 1) {
                    waveTable[20] = 0;
                }
                waveTable[20]++;
                return;
            } else {
                // 从波形开头重新开始
                waveTable[20] = 10;
                waveIndex = 0;
            }
        }
        // Once waveIndex reaches 20, waveValue stays at the baseline 10 set above.
        if (waveIndex < waveTable.length-1) {
            waveValue = waveTable[waveIndex];
            waveIndex++;
        }

        // The series is detached from the dataset while it is rebuilt and attached again before
        // invalidate redraws the view.
        chartDataset.removeSeries(chartSeries);
        // Keeps at most 301 points. Example: with 301 points, i is 1 and nextX is 300, so the
        // first 300 stored points are copied with x lowered by one and the new point goes at
        // x=300, giving 301 again. With 300 or fewer points, x values are kept and the new point's
        // x equals the old count.
        int length = chartSeries.getItemCount();
        
        // 超过300个点时，已有的点整体左移一格
        int i = length > chartDisplaySize ? 1 : 0;
        // add a new data point to the chartSeries
        nextX = length > chartDisplaySize ? chartDisplaySize : length;
        for (int k = 0; k < length && k < chartDisplaySize; k++) {
            xValues[k] = (int) chartSeries.getX(k) - i;
            yValues[k] = (int) chartSeries.getY(k);
        }
        // The new point is added before the copied ones; with 301 points the last stored one is
        // not copied and so is dropped.
        chartSeries.clear();
        chartSeries.add(nextX, waveValue);
        for (int k = 0; k < length && k < chartDisplaySize; k++) {
            chartSeries.add(xValues[k], yValues[k]);
        }
        chartDataset.addSeries(chartSeries);
        chartView.invalidate();
    }

    /**
     * Registers this activity for surface callbacks, from which the camera preview is attached,
     * restarted and released.
     */
    private void initSurface() {
        previewHolder = preview.getHolder();
        previewHolder.addCallback(this);
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void startHelpActivity(View view) {
        Intent intent = new Intent(getApplicationContext(), HelpActivity.class);
        startActivity(intent);
    }

    /**
     * Toggles a measurement from the button's selected state. Selecting turns the torch on,
     * opening the camera if needed, and clears the shown rate and progress. Deselecting turns the
     * torch off, which stops frame analysis.
     */
    public void openOrClose(View view) {
        // 如果是开的，关掉。
        if (view.isSelected()) {
            view.setSelected(false);
            turnTorchOff();
        } else {
            view.setSelected(true);
            turnTorchOn();
            resetDisplay();
        }

    }

    /**
     * torchOn is set even if no camera could be opened; onPreviewFrame analyzes frames only while
     * it is true.
     */
    private void turnTorchOn() {
        if (camera == null)
            openCamera();
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
        }
        torchOn = true;
    }

    private void turnTorchOff() {

        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
        }
        torchOn = false;
    }

    private void resetDisplay() {
        rateText.setText("0");
        progressBar.setProgress(0);
    }

    /**
     * Does nothing if a camera is already held. A null result shows a toast; otherwise the preview
     * starts and the first beat window begins now.
     */
    private void openCamera() {

        if (camera == null) {
            camera = openCameraDevice();
            if (camera == null) {
                Toast.makeText(this, "need camera permission", Toast.LENGTH_LONG).show();

            } else {

                if (previewHolder != null) {
                    startPreview(camera, previewHolder);

                    lastSampleTime = System.currentTimeMillis();
                }
            }

        }
    }

    private void findViews() {
        rateText = (TextView) findViewById(R.id.rate_text);
        progressBar = (RoundProgressBar) findViewById(R.id.seekbar);
        preview = (SurfaceView) findViewById(R.id.preview);
        chartContainer = (LinearLayout) findViewById(R.id.linearLayout1);
        toggleButton = (Button) findViewById(R.id.bt_on_off);
    }

    /**
     * Shows RateDialog at most twice, and never once rate_five_star is set. 172800000 ms is 2 days
     * and 518400000 ms is 6 days: the first prompt may come after 2 days while first_install is
     * true, later ones after 6. Example: on day 3 with count 0 the dialog shows, first_install
     * becomes false and count becomes 1, so the next prompt waits until day 6. A missing install
     * time defaults to now, which gives no prompt.
     */
    private void checkRatePrompt(Context context) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        long now = System.currentTimeMillis();
        long installTime = preferences.getLong("first_install_time", now);
        boolean rateFiveStar = preferences.getBoolean("rate_five_star");
        boolean isFirstInstall = preferences.getBoolean("first_install", true);
        int showFiveStarCount = preferences.getInt("show_five_star_count", 0);
        if (((isFirstInstall && ((now - installTime) > 172800000L)) || ((now - installTime) > 518400000L)) && !rateFiveStar && showFiveStarCount < 2) {
            RateDialog dialog = new RateDialog(context);
            dialog.show();
            preferences.putBoolean("first_install", false);
            preferences.putInt("show_five_star_count", ++showFiveStarCount);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        openCamera();

        // The torch is off after onPause or on first start, so the button must show unselected.
        toggleButton.setSelected(false);
        // 重新设置背景
        toggleButton.invalidate();
    }

    @Override
    protected void onPause() {

        // Releasing the camera turns the torch off and stops preview callbacks; the display is
        // cleared so a resumed session starts from 0.
        super.onPause();
        releaseCamera();
        resetDisplay();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        // Stops FrameRefreshTask so no more chart messages are posted.
        timer.cancel();
        // Stops the AdService that GuideActivity starts.
        Intent adIntent = new Intent(this, AdService.class);
        stopService(adIntent);
    }

    /**
     * Ring of the last three accepted per-minute rates; zero slots are ignored when averaging.
     */
    private int beatsIndex = 0;
    private final int beatsArraySize = 3;
    private final int[] beatsArray = new int[beatsArraySize];

    private double beats = 0;
    /**
     * Latest averaged rate; it stays 0 until the first window is accepted, and while it is 0 the
     * progress bar is held at 90.
     */
    private int averageRate = 0;
    private Camera camera;

    /**
     * Set by turnTorchOn and turnTorchOff; frames are analyzed only while it is true.
     */
    private boolean torchOn = false;

    private SurfaceHolder previewHolder;
    private SurfaceView preview;

    private Button toggleButton;

    /**
     * Returns null when Camera.open throws, for example when the camera is busy or permission is
     * missing; Camera.open itself returns null on a device with no back-facing camera.
     */
    private Camera openCameraDevice() {
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    /**
     * An IOException from setPreviewDisplay skips the callback and start steps, so no preview
     * runs.
     */
    private void startPreview(Camera camera, SurfaceHolder previewHolder) {

        try {
            camera.setPreviewDisplay(previewHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Preview stops and the flash is set off before release, and the callback is cleared so no
     * frame reaches this activity afterwards. turnTorchOff runs after camera is null, so it only
     * resets torchOn.
     */
    private void releaseCamera() {

        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.stopPreview();
            camera.setParameters(params);
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
            turnTorchOff();
        }
    }

    /**
     * Attaches the display when the camera was opened before the surface existed; the preview
     * itself is restarted in surfaceChanged.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(previewHolder);
                camera.setPreviewCallback(this);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * The preview is stopped before the size change is applied. With no fitting size, the current
     * preview size is kept.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = CameraActivity.chooseBestPreviewSize(width, height, parameters);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }

            camera.stopPreview();
            camera.setParameters(parameters);
            startPreview(camera, previewHolder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    // Picks the smallest supported preview size that fits into the surface
    private static Camera.Size chooseBestPreviewSize(int width, int height, Camera.Parameters parameters) {
        // Returns null if no supported size fits. Example: for a 720x1280 surface and sizes
        // 1920x1080, 640x480 and 320x240, the first does not fit and 320x240 wins with the smaller
        // area.
        Camera.Size optimalSize = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if ((size.width <= width) && (size.height <= height) && (optimalSize == null || (size.width * size.height) < (optimalSize.width * optimalSize.height)))
                optimalSize = size;
        }
        return optimalSize;
    }

    /**
     * Runs once per preview frame; frames are ignored unless torchOn is set and data is present.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (torchOn && data != null) {

            Camera.Size size = cam.getParameters().getPreviewSize();
            if (size == null)
                return;
            // image processing
            if (!processing.compareAndSet(false, true))
                return;

            int width = size.width;
            int height = size.height;

            // Find the average pixel value of the red region
            final int imgAvg = YuvAverager.averageRedChannel(data.clone(), width, height);
            averageRed = imgAvg;

            // A red average of 0 or 255 counts as unusable: the frame is not stored in the ring
            // and no state but averageRed changes.
            if (imgAvg == 0 || imgAvg == 255) {
                processing.set(false);
                return;
            }

            // Total up the values in the array to find the average of the red region
            int averageArrayAverage = 0;
            int averageArrayCnt = 0;
            // Mean of the nonzero ring slots, which hold up to four earlier frames and not this
            // one, since it is stored only after the comparison below. With every slot 0 the mean
            // stays 0.
            for (int i = 0; i < averageArray.length; i++) {
                if (averageArray[i] > 0) {
                    averageArrayAverage += averageArray[i];
                    averageArrayCnt++;
                }
            }

            // Calculate the value of the red region in the current frame
            if (averageArrayCnt > 0)
                averageArrayAverage = averageArrayAverage / averageArrayCnt;

            // Rolling progress bar
            if (averageArrayAverage > 200) {
                // Moves forward by one per good frame and waits at 90 until a rate is computed; the
                // rate is shown from 90, and the result is final at 100.
                progressBar.setProgress(progressBar.getProgress() + 1);
                if (progressBar.getProgress() > 90 && averageRate == 0) {
                    progressBar.setProgress(90);
                }

            }

            // 进度达到90后显示心率
            if (progressBar.getProgress() >= 90) {
                // Before any window is accepted this shows 0.
                this.rateText.setText(String.valueOf(averageRate));
            }

            // Example: earlier frames 210, 212, 214 and 212 give a mean of 212. A frame at 208 is
            // RED, and if the last state was GREEN a beat is counted and a chart pulse is
            // requested. A frame equal to the mean keeps the last state.
            SignalColor color = lastColor;
            if (imgAvg < averageArrayAverage) {
                color = SignalColor.RED;
                if (color != lastColor) {
                    // 进入RED状态时计为一次心跳
                    waveFlag = 0.0;
                    beats++;
                }
            } else if (imgAvg > averageArrayAverage) {
                color = SignalColor.GREEN;

            }

            // Wraps before writing, so averageIndex stays between 1 and 4 between frames.
            if (averageIndex == averageArraySize)
                averageIndex = 0;

            averageArray[averageIndex] = imgAvg;
            averageIndex++;

            if (color != lastColor) {
                lastColor = color;
            }

            // Calculate the beats per minute
            final double nowTime = System.currentTimeMillis();
            // Elapsed seconds of the current window; nothing is computed until it reaches 2.
            final double deltaTime = (nowTime - lastSampleTime) / 1000.0;
            if (deltaTime >= sampleTime) {
                // Despite its name this is beats per minute. Example: 3 beats in 2.5 s give 3 /
                // 2.5 * 60 = 72.
                final double bps = beats / deltaTime * 60;
                {
                    int rate = (int) (bps);

                    // A rate outside 30 to 180, or a dim current frame, discards the whole window:
                    // its beats are dropped and a new window starts.
                    if (rate < 30 || rate > 180 || imgAvg < 200) {
                        lastSampleTime = System.currentTimeMillis();
                        beats = 0;
                        processing.set(false);
                        return;
                    }

                    if (beatsIndex == beatsArraySize)
                        beatsIndex = 0;
                    beatsArray[beatsIndex] = rate;
                    beatsIndex++;

                    int beatsArrayAverage = 0;
                    int beatsArrayCnt = 0;
                    for (int i = 0; i < beatsArray.length; i++) {
                        if (beatsArray[i] > 0) {
                            beatsArrayAverage += beatsArray[i];
                            beatsArrayCnt++;
                        }
                    }

                    // The count is never zero here, because the rate just stored is at least 30.
                    // Example: slots 72, 78 and an unused 0 average to 75.
                    int beatsAvg = (beatsArrayAverage / beatsArrayCnt);
                    averageRate = beatsAvg;
                    // Progress passes 90 only once averageRate is nonzero, so 100 comes at least
                    // ten good frames after the first accepted window. The rate is then shown as
                    // final and the torch is turned off, which ends analysis until the button is
                    // pressed again.
                    if (progressBar.getProgress() >= 100) {
                        this.rateText.setText(String.valueOf(beatsAvg));
                        turnTorchOff();
                        toggleButton.setSelected(false);
                        toggleButton.postInvalidate();
                    }

                    lastSampleTime = System.currentTimeMillis();
                    beats = 0;

                }
            }

            processing.set(false);
        }
    }

}
